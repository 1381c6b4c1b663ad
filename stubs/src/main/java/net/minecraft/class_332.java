// Stand-in for Minecraft 1.20.1 (plain): DrawContext, recording what is drawn; a texture must exist in the resources.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Texture(class_2960 texture, int x, int y, int width, int height) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public final List<Texture> textures = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    private final int width, height;
    public class_332(int width, int height) { this.width = width; this.height = height; }
    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public static void checkTexture(class_2960 texture) {
        if (class_332.class.getClassLoader().getResource("assets/" + texture.method_12836() + "/" + texture.method_12832()) == null) throw new IllegalStateException("Missing texture " + texture);
    }
    /**
     * Throws on a missing texture; the real drawing shows the missing-texture sprite instead.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { checkTexture(texture); textures.add(new Texture(texture, x, y, width, height)); }
    /**
     * Only records the fill; nothing is drawn.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }
}
