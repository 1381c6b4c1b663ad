// Stand-in for Minecraft 1.20.1 (plain): SpriteProvider (sprite names).
package net.minecraft;

public interface class_4002 {
    String method_18139(class_5819 random);
}
