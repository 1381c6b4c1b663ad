package com.example.dejavu.mixin;

import com.example.dejavu.data.DissonanceTracker;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only overlay that draws faint colored scan lines near the maze center or at very high
 * overworld dissonance.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    /**
     * Shared and reseeded every frame, so the bar layout stays the same within each 45 ms window.
     */
    private static final Random dejavu$random = new Random();

    @Inject(method = "render", at = @At("TAIL"))
    private void renderVhsGlitchEffect(class_332 context, float tickDelta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;

        if (player == null || world == null) {
            return;
        }

        float intensity = 0.0f;
        boolean shouldRender = false;

        // 1. Endless Maze horror glitches (Escaladas cerca del centro)
        if (world.method_27983().method_29177().equals(new class_2960("dejavu", "endless_maze"))) {
            // Uses the player's own Y, so only horizontal distance to the maze center at 0.5, 0.5
            // counts.
            double distSq = player.method_5649(0.5, player.method_23318(), 0.5); // squared distance to center in X,Z
            if (distSq < 576.0) { // within 24 blocks
                double dist = Math.sqrt(distSq);
                float ratio = (float) ((24.0 - dist) / 24.0);
                // At 12 blocks away the ratio is 0.5 and intensity 0.25; at the center it reaches
                // 1.
                intensity = ratio * ratio; // cuadrática para escalar más rápido en el centro
                shouldRender = true;
            }
        }
        // 2. Overworld high dissonance (>= 90) VHS glitches
        else if (world.method_27983().equals(class_1937.field_25179) && !((DissonanceTracker) player).isProtected()) {
            int dissonance = ((DissonanceTracker) player).getDissonance();
            if (dissonance >= 90) {
                // Dissonance 95 gives 0.5; values above 100 would push intensity past 1.
                intensity = (dissonance - 90) / 10.0f; // 0.0 a 1.0 para >= 90
                shouldRender = true;
            }
        }

        // Skips drawing at exactly dissonance 90 or the 24-block edge, where intensity is 0.
        if (shouldRender && intensity > 0.0f) {
            int width = context.method_51421();
            int height = context.method_51443();

            // Siembra progresiva de baja repetición (cambia cada 45ms, ~22 FPS angulares para efecto SO viejo)
            dejavu$random.setSeed(System.currentTimeMillis() / 45);

            // Número de líneas de escaneo muy sutiles basadas en intensidad (hasta 14 líneas muy finas)
            int numBars = (int) (14.0f * intensity);
            for (int i = 0; i < numBars; i++) {
                int y = dejavu$random.nextInt(height);
                int barHeight = 1;
                
                // Cian, magenta o gris oscuro al azar (opacidad reducida: máx 55/255 ARGB)
                int colorType = dejavu$random.nextInt(3);
                // At full intensity alpha is 55 of 255; shifting it into the top byte builds an
                // ARGB color.
                int alpha = (int)(55.0f * intensity); // transparencia muy sutil (máx ~21% visibilidad)
                int color = 0;

                if (colorType == 0) {
                    color = (alpha << 24) | 0x00FFFF; // CYAN VHS ultra sutil
                } else if (colorType == 1) {
                    color = (alpha << 24) | 0xFF00FF; // MAGENTA VHS ultra sutil
                } else {
                    color = (alpha << 24) | 0x222222; // OSCURO CHARCOAL
                }

                context.method_25294(0, y, width, y + barHeight, color);
            }
        }
    }

}
