// Stand-in for Minecraft 1.20.1 (plain): EntityNavigation.
package net.minecraft;

public class class_1408 {
    public int stops;
    public void method_6340() { stops++; }
}
