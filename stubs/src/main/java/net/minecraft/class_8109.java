// Stand-in for Minecraft 1.20.1 (plain): DamageSources.
package net.minecraft;

public class class_8109 {
    /**
     * Sources here hold bare keys, not the registry entries the game looks up.
     */
    public class_1282 method_48831() { return new class_1282(class_8111.MAGIC, null); }
    public class_1282 method_48809() { return new class_1282(class_8111.LIGHTNING_BOLT, null); }
    public class_1282 wither() { return new class_1282(class_8111.field_42350, null); }
    public class_1282 generic() { return new class_1282(class_8111.GENERIC, null); }
    public class_1282 playerAttack(class_1657 player) { return new class_1282(class_8111.field_42320, player); }
}
