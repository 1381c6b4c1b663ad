/*
 * Client-side mixin that rewrites the value returned by class_638's getSkyColor, fading it toward
 * a dark purple once the unprotected local player's dissonance reaches 50.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.data.DissonanceTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public class ClientWorldMixin {

    @Inject(method = "getSkyColor", at = @At("RETURN"), cancellable = true)
    private void modifySkyColor(class_243 cameraPos, float tickDelta, CallbackInfoReturnable<class_243> cir) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null || ((DissonanceTracker) player).isProtected()) {
            return;
        }

        int dissonance = ((DissonanceTracker) player).getDissonance();

        // Sky starts to rotten out at high Dissonance (50+)
        if (dissonance >= 50) {
            // Example: dissonance 75 gives (75 − 50) / 50 = 0.5, an even mix of original and
            // purple; 100 or more stays capped at 1.
            float intensity = Math.min(1.0f, (dissonance - 50) / 50.0f);
            class_243 originalColor = cir.getReturnValue();

            // Ultra-dark glitchy rotten color (dark purple)
            class_243 glitchColor = new class_243(0.12, 0.01, 0.18);

            // Smoothly blend original color to the purple void tint
            class_243 blendedColor = originalColor.method_1021(1.0f - intensity).method_1019(glitchColor.method_1021(intensity));
            cir.setReturnValue(blendedColor);
        }
    }

}
