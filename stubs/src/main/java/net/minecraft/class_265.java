// Stand-in for Minecraft 1.20.1 (plain): VoxelShape, one box.
package net.minecraft;

public class class_265 {
    public static final class_265 FULL_CUBE = new class_265(0, 0, 0, 1, 1, 1), EMPTY = new class_265(0, 0, 0, 0, 0, 0);
    public final class_238 box;
    public class_265(double x1, double y1, double z1, double x2, double y2, double z2) { box = new class_238(x1, y1, z1, x2, y2, z2); }
}
