// Stand-in for Minecraft 1.20.1 (plain): Registries, the registries the mod writes to.
package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * Only these six of the game's registries exist here.
 */
public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>();
    public static final class_7922<class_1792> field_41178 = new class_7922<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();
    public static final class_2378<Codec<? extends class_2794>> field_41157 = new class_2378<>();
    public static final class_2378<class_1761> field_44687 = new class_2378<>();
}
