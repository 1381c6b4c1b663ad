/*
 * Draws the dissonance bar at the top centre of the HUD each frame, using the local player's
 * DissonanceTracker value that the client sync receiver keeps updated. The 182-by-10 empty texture
 * is drawn first. The full texture is drawn over it, cut to a width proportional to dissonance out
 * of 100. Above 50 the whole bar jitters by a random offset.
 */
package com.example.dejavu.client;

import com.example.dejavu.data.DissonanceTracker;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class DissonanceHudOverlay implements HudRenderCallback {
    private static final class_2960 EMPTY_BAR = new class_2960("dejavu", "textures/gui/dissonance_bar_empty.png");
    private static final class_2960 FULL_BAR = new class_2960("dejavu", "textures/gui/dissonance_bar_full.png");

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        int dissonance = ((DissonanceTracker) client.field_1724).getDissonance();
        int screenWidth = client.method_22683().method_4486();
        
        // Centres the 182-pixel bar: half the screen width minus 91, so a 320-wide screen gives x
        // = 69.
        int x = (screenWidth / 2) - 91;
        int y = 10;

        // Calculate jitter if dissonance > 50
        int shakeX = 0;
        int shakeY = 0;
        if (dissonance > 50) {
            // With a random value r, the offset is (r - 0.5) * dissonance / 10, cast to int; for
            // example r = 0.9 and dissonance 80 give 0.4 * 8 = 3.2, so 3 pixels.
            shakeX = (int) ((client.field_1687.method_8409().method_43057() - 0.5F) * (dissonance / 10.0F));
            shakeY = (int) ((client.field_1687.method_8409().method_43057() - 0.5F) * (dissonance / 10.0F));
            x += shakeX;
            y += shakeY;
        }

        // Resets the shader colour to opaque white so a tint left by earlier HUD drawing does not
        // carry into the bar textures.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        
        // Draw empty container
        context.method_25290(EMPTY_BAR, x, y, 0, 0, 182, 10, 182, 10);

        // Draw fill bar
        if (dissonance > 0) {
            // The width is dissonance as a percent of 182, clamped to 182: dissonance 50 gives 91
            // pixels, and 150 gives 273, which is cut to 182.
            int fillPixels = (int) ((dissonance / 100.0F) * 182);
            if (fillPixels > 182) fillPixels = 182;
            if (fillPixels < 1) fillPixels = 1;
            // Uses the same texture origin and 182x10 texture size as the empty bar but only
            // fillPixels wide, so the fill grows from the left edge.
            context.method_25290(FULL_BAR, x, y, 0, 0, fillPixels, 10, 182, 10);
        }
    }
}
