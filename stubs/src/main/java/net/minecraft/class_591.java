// Stand-in for Minecraft 1.20.1 (plain): PlayerEntityModel.
package net.minecraft;

public class class_591<T extends class_1309> {
    public final class_630 root;
    public final boolean thinArms;
    public class_591(class_630 root, boolean thinArms) { this.root = root; this.thinArms = thinArms; }
}
