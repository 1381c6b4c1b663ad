// Stand-in for Minecraft 1.20.1 (plain): EntityType, with a factory, size and the loot it drops (host data).
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", new class_1299<>(class_1538::new, class_1311.field_17715, 0, 0));
    public static final class_1299<class_1542> ITEM = register("item", new class_1299<>(class_1542::new, class_1311.field_17715, 0.25f, 0.25f));
    public static final class_1299<class_1588> ZOMBIE = register("zombie", new class_1299<>(class_1588::new, class_1311.field_6302, 0.6f, 1.95f));
    public static final class_1299<class_1296> COW = register("cow", new class_1299<>(class_1296::new, class_1311.field_6294, 0.9f, 1.4f));
    /**
     * Has no factory here, so creating a player throws, while Minecraft's player factory returns
     * null.
     */
    public static final class_1299<class_1657> PLAYER = register("player", new class_1299<>(null, class_1311.field_17715, 0.6f, 1.8f));
    static { COW.loot = class_1802.LEATHER; }

    private static <T extends class_1297> class_1299<T> register(String id, class_1299<T> type) { return class_2378.method_10230(class_7923.field_41177, new class_2960(id), type); }
    private final class_4049<T> factory;
    public final class_1311 spawnGroup;
    public final float width, height;
    public class_1792 loot;
    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height) { this.factory = factory; this.spawnGroup = spawnGroup; this.width = width; this.height = height; }
    public T method_5883(class_1937 world) { return factory.create(this, world); }

    public interface class_4049<T extends class_1297> { T create(class_1299<T> type, class_1937 world); }
}
