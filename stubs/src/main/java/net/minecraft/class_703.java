// Stand-in for Minecraft 1.20.1 (plain): Particle, with the sprite it was given.
package net.minecraft;

public abstract class class_703 {
    public final double x, y, z;
    public final String sprite;
    protected class_703(class_638 world, double x, double y, double z, class_4002 sprites) { this.x = x; this.y = y; this.z = z; this.sprite = sprites.method_18139(world.method_8409()); }
}
