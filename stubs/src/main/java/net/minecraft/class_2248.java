// Stand-in for Minecraft 1.20.1 (plain): Block.
package net.minecraft;

import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private class_2680 defaultState = new class_2680(this, Map.of());
    public class_2248(class_4970.class_2251 settings) { super(settings); }
    public class_2680 method_9564() { return defaultState; }
    protected void method_9590(class_2680 state) { defaultState = state; }
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    /** Called by the world after a player places this block. */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {}
    /** Called by the client for blocks around the player. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {}
    /** Called when an entity stands on the block. */
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {}
    @Override public class_1792 method_8389() { return class_1747.BLOCK_ITEMS.get(this); }
    @Override public String toString() { return "Block{" + class_7923.field_41175.getId(this) + "}"; }
}
