// Stand-in for Minecraft 1.20.1 (plain): EntityAttribute.
package net.minecraft;

public class class_1320 {
    public final double defaultValue;
    public class_1320(double defaultValue) { this.defaultValue = defaultValue; }
}
