// Stand-in for Minecraft 1.20.1 (plain): StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int amplifier;
    private int duration;
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) { this.type = type; this.duration = duration; this.amplifier = amplifier; }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { this(type, duration, amplifier, ambient, visible); }
    public class_1291 getEffectType() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    /**
     * Only counts down here, while Minecraft also applies the effect each tick, such as the damage
     * from poison or wither.
     */
    void tick() { duration--; }
}
