// Stand-in for Minecraft 1.20.1 (plain): Blocks, the vanilla blocks the mod names (ids given where known, else the field's).
package net.minecraft;

import java.util.function.Function;

public class class_2246 {
    /**
     * Every solid block gets hardness 1.5 here, whereas Minecraft gives each block its own value,
     * such as 0.5 for dirt.
     */
    private static class_4970.class_2251 solid() { class_4970.class_2251 s = new class_4970.class_2251(); s.hardness = 1.5f; return s; }
    private static class_4970.class_2251 small() { class_4970.class_2251 s = solid(); s.collidable = false; s.opaque = false; s.hardness = 0; return s; }
    private static class_4970.class_2251 fluid() { class_4970.class_2251 s = small(); s.liquid = true; return s; }
    private static class_2248 register(String id, class_4970.class_2251 settings) { return register(id, settings, class_2248::new); }
    private static class_2248 register(String id, class_4970.class_2251 settings, Function<class_4970.class_2251, class_2248> factory) {
        class_2248 block = class_2378.method_10230(class_7923.field_41175, new class_2960(id), factory.apply(settings));
        // Every block that is neither air nor liquid gets an item here, wall_torch included, which
        // has no item of its own in Minecraft.
        if (!settings.air && !settings.liquid) class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1747(block, new class_1792.class_1793()));
        return block;
    }
    private static class_4970.class_2251 air() { class_4970.class_2251 s = small(); s.air = true; return s; }

    public static final class_2248 field_10124 = register("air", air());
    public static final class_2248 field_10340 = register("stone", solid());
    public static final class_2248 field_28888 = register("deepslate", solid());
    public static final class_2248 field_10515 = register("field_10515", solid());
    public static final class_2248 field_10471 = register("field_10471", solid());
    public static final class_2248 field_10540 = register("field_10540", solid());
    public static final class_2248 field_10219 = register("grass_block", solid());
    public static final class_2248 field_10566 = register("dirt", solid());
    /**
     * Leaves count as opaque here, unlike Minecraft, which marks leaves and glass as non-opaque.
     */
    public static final class_2248 field_10503 = register("oak_leaves", solid());
    public static final class_2248 field_9988 = register("field_9988", solid());
    public static final class_2248 field_10539 = register("field_10539", solid());
    public static final class_2248 field_10431 = register("oak_log", solid());
    public static final class_2248 field_10126 = register("oak_wood", solid());
    public static final class_2248 field_10161 = register("oak_planks", solid());
    public static final class_2248 field_37576 = register("mud", solid());
    public static final class_2248 field_10033 = register("glass", solid());
    public static final class_2248 field_10034 = register("chest", solid());
    public static final class_2248 field_10181 = register("field_10181", solid());
    public static final class_2248 field_9980 = register("field_9980", solid());
    public static final class_2248 field_10382 = register("water", fluid());
    public static final class_2248 field_10164 = register("lava", fluid());
    public static final class_2248 field_10479 = register("grass", small(), class_2261::new);
    public static final class_2248 field_10214 = register("tall_grass", small(), class_2320::new);
    public static final class_2248 field_10112 = register("fern", small(), class_2261::new);
    public static final class_2248 field_10449 = register("poppy", small(), class_2261::new);
    public static final class_2248 field_10182 = register("dandelion", small(), class_2261::new);
    /**
     * Crops are plain blocks here, without the age property of Minecraft's crop block.
     */
    public static final class_2248 field_10293 = register("wheat", small());
    public static final class_2248 field_10609 = register("carrots", small());
    public static final class_2248 field_10247 = register("potatoes", small());
    public static final class_2248 field_10341 = register("beetroots", small());
    public static final class_2248 field_10336 = register("torch", small());
    public static final class_2248 field_10099 = register("wall_torch", small());
    public static final class_2248 field_10091 = register("field_10091", small());
    public static final class_2248 field_10523 = register("field_10523", small());
    public static final class_2248 field_10450 = register("field_10450", small());
    public static final class_2248 field_10425 = register("field_10425", small());
    public static final class_2248 field_10546 = register("field_10546", small());
    public static final class_2248 field_22110 = register("soul_lantern", small(), class_3749::new);
    public static final class_2248 field_10149 = register("oak_door", small(), class_2323::new);
}
