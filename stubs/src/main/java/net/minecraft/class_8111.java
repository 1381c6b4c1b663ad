// Stand-in for Minecraft 1.20.1 (plain): DamageTypes.
package net.minecraft;

public class class_8111 {
    private static class_5321<Object> of(String id) { return class_5321.method_29179(class_7924.DAMAGE_TYPE, new class_2960(id)); }
    public static final class_5321<Object> field_42350 = of("wither"), field_42320 = of("player_attack"), MAGIC = of("magic"), LIGHTNING_BOLT = of("lightning_bolt"), GENERIC = of("generic");
}
