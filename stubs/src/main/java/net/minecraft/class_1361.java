// Stand-in for Minecraft 1.20.1 (plain): LookAtEntityGoal.
package net.minecraft;

public class class_1361 extends class_1352 {
    public final Class<? extends class_1309> target;
    public final float range;
    public class_1361(class_1308 mob, Class<? extends class_1309> target, float range, float chance) { this.target = target; this.range = range; }
}
