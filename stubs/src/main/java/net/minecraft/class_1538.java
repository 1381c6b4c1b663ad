// Stand-in for Minecraft 1.20.1 (plain): LightningEntity, gone after a few ticks.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }
    @Override public void method_5773() { if (++field_6012 > 8) method_31472(); }
}
