// Stand-in for Minecraft 1.20.1 (plain): RenderLayer.
package net.minecraft;

public class class_1921 {
    public static final class_1921 SOLID = new class_1921("solid"), CUTOUT = new class_1921("cutout"), TRANSLUCENT = new class_1921("translucent");
    public final String name;
    private class_1921(String name) { this.name = name; }
    public static class_1921 method_23581() { return CUTOUT; }
    public static class_1921 method_23583() { return TRANSLUCENT; }
    @Override public String toString() { return name; }
}
