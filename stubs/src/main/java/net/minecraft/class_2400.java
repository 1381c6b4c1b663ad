// Stand-in for Minecraft 1.20.1 (plain): DefaultParticleType, its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) { super(alwaysShow); }
    @Override public class_2400 getType() { return this; }
    @Override public String toString() { return String.valueOf(class_7923.field_41180.getId(this)); }
}
