// Stand-in for Minecraft 1.20.1 (plain): PassiveEntity (an animal such as a cow here).
package net.minecraft;

public class class_1296 extends class_1314 {
    public class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }
}
