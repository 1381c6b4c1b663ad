// Stand-in for Minecraft 1.20.1 (plain): BlockTags, the tags the mod names with the members the host knows.
package net.minecraft;

public class class_3481 {
    /**
     * Members are fixed here, not loaded from data packs, so only the listed blocks count.
     */
    public static final class_6862<class_2248> field_15480 = new class_6862<>(class_2246.field_10449, class_2246.field_10182);
    public static final class_6862<class_2248> field_15495 = new class_6862<>(class_2246.field_10149);
    public static final class_6862<class_2248> field_29193 = new class_6862<>(class_2246.field_10340, class_2246.field_28888);
    public static final class_6862<class_2248> field_28988 = new class_6862<>(class_2246.field_10340);
    public static final class_6862<class_2248> field_28989 = new class_6862<>(class_2246.field_28888);
    public static final class_6862<class_2248> field_23062 = new class_6862<>();
    public static final class_6862<class_2248> field_28990 = new class_6862<>();
    public static final class_6862<class_2248> field_28991 = new class_6862<>();
    public static final class_6862<class_2248> field_29194 = new class_6862<>();
    public static final class_6862<class_2248> field_29195 = new class_6862<>();
}
