// Stand-in for Minecraft 1.20.1 (plain): BipedEntityRenderer.
package net.minecraft;

public abstract class class_909<T extends class_1308, M extends class_591<T>> extends class_897<T> {
    public final M model;
    /**
     * Adds no feature layers, unlike the game's.
     */
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) { super(context, shadowRadius); this.model = model; }
}
