// Stand-in for Minecraft 1.20.1 (plain): AbstractBlock and its Settings.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;
    protected class_4970(class_2251 settings) { this.settings = settings; }
    public class_2251 getSettings() { return settings; }
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_265.FULL_CUBE; }
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return settings.collidable ? class_265.FULL_CUBE : class_265.EMPTY; }
    /** Called by the world on the server when the state at pos is replaced. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    public static class class_2251 {
        public int luminance;
        public float hardness;
        public boolean requiresTool, opaque = true, collidable = true, air, liquid;
    }
}
