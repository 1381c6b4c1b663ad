// Stand-in for Minecraft 1.20.1 (plain): SoundEvents the mod plays (ids are the field names).
package net.minecraft;

public class class_3417 {
    /**
     * Each id is the field's own name, not the real sound id, so toString shows the field name.
     */
    private static class_3414 of(String id) { return new class_3414(new class_2960(id)); }
    public static final class_3414 field_14541 = of("field_14541");
    public static final class_3414 field_14664 = of("field_14664");
    public static final class_3414 field_14696 = of("field_14696");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_14713 = of("field_14713");
    public static final class_3414 field_14716 = of("field_14716");
    public static final class_3414 field_14742 = of("field_14742");
    public static final class_3414 field_14788 = of("field_14788");
    public static final class_3414 field_14813 = of("field_14813");
    public static final class_3414 field_14865 = of("field_14865");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_14921 = of("field_14921");
    public static final class_3414 field_14931 = of("field_14931");
    public static final class_3414 field_14967 = of("field_14967");
    public static final class_3414 field_14982 = of("field_14982");
    public static final class_3414 field_15006 = of("field_15006");
    public static final class_3414 field_15045 = of("field_15045");
    public static final class_3414 field_15102 = of("field_15102");
    public static final class_3414 field_15127 = of("field_15127");
    public static final class_3414 field_15194 = of("field_15194");
    public static final class_3414 field_15195 = of("field_15195");
    public static final class_3414 field_19199 = of("field_19199");
    public static final class_3414 field_26955 = of("field_26955");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_38061 = of("field_38061");
    public static final class_3414 field_38068 = of("field_38068");
    public static final class_6880<class_3414> field_14564 = new class_6880<>(of("field_14564"));
}
