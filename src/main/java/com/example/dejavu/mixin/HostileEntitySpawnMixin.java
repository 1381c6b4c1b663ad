/*
 * Lets hostile mobs pass canSpawnInDark regardless of light once the player found for the spawn
 * position has dissonance of 76 or more.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.DejaVuMod;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1588.class)
public class HostileEntitySpawnMixin {

    @Inject(method = "canSpawnInDark", at = @At("HEAD"), cancellable = true)
    private static void bypassLightLevelForEternalNight(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
        // The -1.0 range argument is passed to method_18459 as is; when it returns null the
        // injection does nothing and the original light check runs.
        class_1657 player = world.method_18459(pos.method_10263(), pos.method_10264(), pos.method_10260(), -1.0D, false);
        if (player != null) {
            int dissonance = DejaVuMod.getDissonance(player);
            if (dissonance >= 76) {
                // Setting the return value at HEAD cancels the method, so the original check is
                // skipped entirely.
                cir.setReturnValue(true);
            }
        }
    }

}
