// Stand-in for Fabric API: FabricBlockSettings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings copyOf(class_4970 block) {
        class_4970.class_2251 from = block.getSettings();
        FabricBlockSettings s = new FabricBlockSettings();
        s.luminance = from.luminance; s.hardness = from.hardness; s.requiresTool = from.requiresTool; s.opaque = from.opaque; s.collidable = from.collidable; s.liquid = from.liquid;
        return s;
    }
    public FabricBlockSettings luminance(int luminance) { this.luminance = luminance; return this; }
    /**
     * Sets hardness only; the real call also sets blast resistance to the same value.
     */
    public FabricBlockSettings strength(float strength) { this.hardness = strength; return this; }
    public FabricBlockSettings requiresTool() { this.requiresTool = true; return this; }
    public FabricBlockSettings nonOpaque() { this.opaque = false; return this; }
    public FabricBlockSettings noCollision() { this.collidable = false; this.opaque = false; return this; }
    public FabricBlockSettings breakInstantly() { this.hardness = 0; return this; }
}
