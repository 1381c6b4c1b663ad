// Stand-in for Minecraft 1.20.1 (plain): Item and its Settings.
package net.minecraft;

public class class_1792 implements class_1935 {
    protected final class_1793 settings;
    public class_1792(class_1793 settings) { this.settings = settings; }
    public int getMaxCount() { return settings.maxCount; }
    public boolean method_19263() { return settings.food; }
    public boolean method_31568() { return true; }
    /**
     * Always passes here, while Minecraft's use starts eating a food item when the player can eat.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
    @Override public class_1792 method_8389() { return this; }
    @Override public String toString() { return String.valueOf(class_7923.field_41178.getId(this)); }

    public static class class_1793 {
        public int maxCount = 64;
        public class_1814 rarity = class_1814.field_8906;
        public boolean food;
        public class_1793 food() { food = true; return this; }
    }
}
