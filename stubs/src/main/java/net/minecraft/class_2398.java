// Stand-in for Minecraft 1.20.1 (plain): ParticleTypes the mod spawns (ids are the field names).
package net.minecraft;

public class class_2398 {
    private static class_2400 of(String id) { return class_2378.method_10230(class_7923.field_41180, new class_2960(id), new class_2400(false)); }
    public static final class_2400 field_11207 = of("field_11207"), field_11220 = of("field_11220"), field_11237 = of("field_11237"), field_28013 = of("field_28013");
}
