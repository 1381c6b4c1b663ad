// Stand-in for Minecraft 1.20.1 (plain): WorldRenderer; counts the weather it draws.
package net.minecraft;

public class class_761 {
    public int weatherFrames;
    /**
     * Only counts calls; nothing is drawn.
     */
    public void method_22714(class_765 manager, float tickDelta, double x, double y, double z) { weatherFrames++; }
}
