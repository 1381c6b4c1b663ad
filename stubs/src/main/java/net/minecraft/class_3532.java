// Stand-in for Minecraft 1.20.1 (plain): MathHelper.
package net.minecraft;

public class class_3532 {
    public static int method_15357(double d) { return (int) Math.floor(d); }
}
