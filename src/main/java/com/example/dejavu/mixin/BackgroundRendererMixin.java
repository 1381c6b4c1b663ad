/*
 * Client-side mixin into class_758 that tints the fog purple and draws it closer once the local
 * player's dissonance reaches 30. Both hooks run at TAIL and take the player from
 * class_310.method_1551().field_1724. They do nothing when that player is null or flagged
 * protected through DissonanceTracker. render blends the shadowed color fields, and applyFog
 * rescales the fog start and end already set on RenderSystem.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.data.DissonanceTracker;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public class BackgroundRendererMixin {

    /**
     * field_4034, field_4033 and field_4032 are treated as red, green and blue, matching the
     * targets blended into each of them below.
     */
    @Shadow
    private static float field_4034;
    @Shadow
    private static float field_4033;
    @Shadow
    private static float field_4032;

    @Inject(method = "render", at = @At("TAIL"))
    private static void modifyFogColor(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null || ((DissonanceTracker) player).isProtected()) {
            return;
        }

        int dissonance = ((DissonanceTracker) player).getDissonance();

        // Example: dissonance 65 gives (65 − 30) / 70 = 0.5, so each channel lands halfway to its
        // target; from 100 upward Math.min caps intensity at 1 and the color is fully the target.
        if (dissonance >= 30) {
            // Linear fade between 30 and 100
            float intensity = Math.min(1.0f, (dissonance - 30) / 70.0f);

            // Target custom rotten color (R: 0.35, G: 0.05, B: 0.45)
            float targetR = 0.35f;
            float targetG = 0.05f;
            float targetB = 0.45f;

            field_4034 = field_4034 * (1.0f - intensity) + (targetR * intensity);
            field_4033 = field_4033 * (1.0f - intensity) + (targetG * intensity);
            field_4032 = field_4032 * (1.0f - intensity) + (targetB * intensity);

            // The hook runs at TAIL, so the blended fields are passed to clearColor here for the
            // new color to take effect; alpha is passed as 0.
            RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
        }
    }

    @Inject(method = "applyFog", at = @At("TAIL"))
    private static void modifyFogDensity(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null || ((DissonanceTracker) player).isProtected()) {
            return;
        }

        int dissonance = ((DissonanceTracker) player).getDissonance();

        if (dissonance >= 30) {
            float intensity = Math.min(1.0f, (dissonance - 30) / 70.0f);

            // Shift fog start and end closer (up to 75% nearer)
            float originalStart = RenderSystem.getShaderFogStart();
            float originalEnd = RenderSystem.getShaderFogEnd();

            // Both distances shrink by the factor 1 − 0.75 × intensity: at intensity 0.5 the
            // factor is 0.625, so a fog end of 100 becomes 62.5, and at full intensity it bottoms
            // out at 0.25.
            float newStart = originalStart * (1.0f - (intensity * 0.75f));
            float newEnd = originalEnd * (1.0f - (intensity * 0.75f));

            RenderSystem.setShaderFogStart(newStart);
            RenderSystem.setShaderFogEnd(newEnd);
        }
    }

}
