// Stand-in for Minecraft 1.20.1 (plain): Items, a few vanilla items for the host (food and not).
package net.minecraft;

public class class_1802 {
    private static class_1792 register(String id, class_1792.class_1793 settings) { return class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1792(settings)); }
    public static final class_1792 BREAD = register("bread", new class_1792.class_1793().food());
    public static final class_1792 APPLE = register("apple", new class_1792.class_1793().food());
    public static final class_1792 DIAMOND = register("diamond", new class_1792.class_1793());
    public static final class_1792 LEATHER = register("leather", new class_1792.class_1793());
}
