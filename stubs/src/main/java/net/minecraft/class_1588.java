// Stand-in for Minecraft 1.20.1 (plain): HostileEntity (a zombie here) and its natural-spawn darkness check.
package net.minecraft;

public class class_1588 extends class_1314 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }
    /** The host's light rule: dark at night or where the sky is not visible. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_1937 w = (class_1937) world;
        // Minecraft checks light levels instead.
        return !w.method_8530() || !w.method_8311(pos);
    }
}
