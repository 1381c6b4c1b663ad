// Stand-in for Minecraft 1.20.1 (plain): RegistryKeys.
package net.minecraft;

public class class_7924 {
    /**
     * Only two of the game's many keys.
     */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(new class_2960("dimension"));
    public static final class_5321<class_2378<Object>> DAMAGE_TYPE = class_5321.ofRegistry(new class_2960("damage_type"));
}
