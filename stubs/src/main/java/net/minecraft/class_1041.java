// Stand-in for Minecraft 1.20.1 (plain): Window (GUI-scaled size).
package net.minecraft;

public class class_1041 {
    /**
     * Fixed scaled size of 427 by 240; the real window reports its current size.
     */
    public int method_4486() { return 427; }
    public int getScaledHeight() { return 240; }
}
