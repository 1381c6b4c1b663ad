// Stand-in for Mojang Blaze3D: RenderSystem, recording the shader colour, clear colour and fog distances it was given.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static final float[] shaderColor = {1, 1, 1, 1}, clearColor = {0, 0, 0, 0};
    private static float fogStart, fogEnd;
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a; }
    /**
     * Only records the colour in the array; Blaze3D also passes it to OpenGL on the render thread.
     */
    public static void clearColor(float r, float g, float b, float a) { clearColor[0] = r; clearColor[1] = g; clearColor[2] = b; clearColor[3] = a; }
    public static float getShaderFogStart() { return fogStart; }
    public static float getShaderFogEnd() { return fogEnd; }
    public static void setShaderFogStart(float start) { fogStart = start; }
    public static void setShaderFogEnd(float end) { fogEnd = end; }
}
