// Stand-in for Minecraft 1.20.1 (plain): VerticalBlockSample.
package net.minecraft;

public class class_4966 {
    public final int startY;
    public final class_2680[] states;
    public class_4966(int startY, class_2680[] states) { this.startY = startY; this.states = states; }
}
