// Stand-in for Minecraft 1.20.1 (plain): MobEntity: goals set up on creation, navigation.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408();
    /**
     * Goals are set up on client worlds too here, while Minecraft skips that on a client.
     */
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); method_5959(); }
    protected void method_5959() {}
    public class_1408 method_5942() { return navigation; }
    public static class_5132.class_5133 method_26828() { return new class_5132.class_5133().method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23719, 0.7); }
}
