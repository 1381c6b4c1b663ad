// Stand-in for Minecraft 1.20.1 (plain): BackgroundRenderer: fog colour (set as the clear colour) and fog distances.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    private static float field_4034, field_4033, field_4032;
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        // Fixed colour, ignoring camera, tickDelta, viewDistance and skyDarkness; the game's
        // blends biome, weather and submersion colours.
        float light = world.method_8530() ? 1.0f : 0.1f;
        field_4034 = 0.75f * light; field_4033 = 0.85f * light; field_4032 = 1.0f * light;
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
    }
    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        RenderSystem.setShaderFogStart(viewDistance - Math.max(4.0f, Math.min(64.0f, viewDistance / 10.0f)));
        RenderSystem.setShaderFogEnd(viewDistance);
    }

    public enum class_4596 { field_20945, field_20946 }
}
