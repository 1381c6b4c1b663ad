// Stand-in for Minecraft 1.20.1 (plain): Goal.
package net.minecraft;

public abstract class class_1352 {
    public int priority;
}
