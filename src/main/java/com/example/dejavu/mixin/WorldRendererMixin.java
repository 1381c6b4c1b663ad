/*
 * Client-side mixin that cancels renderWeather at its head whenever the local player's dissonance
 * is 76 or more.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.DejaVuMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class WorldRendererMixin {

    @Inject(method = "renderWeather", at = @At("HEAD"), cancellable = true)
    private void onRenderWeather(class_765 manager, float tickDelta, double x, double y, double z, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Dissonance comes from DejaVuMod.getDissonance, and unlike the fog and sky mixins no
        // isProtected check is made here; with no player, weather renders normally.
        if (client.field_1724 != null) {
            int dissonance = DejaVuMod.getDissonance(client.field_1724);
            if (dissonance >= 76) {
                ci.cancel(); // Disable any weather rendering (rain/snow) at Dissonance 76 or higher
            }
        }
    }

}
