// Stand-in for Minecraft 1.20.1 (plain): EntityRenderer.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public final float shadowRadius;
    /**
     * The context is ignored here.
     */
    protected class_897(class_5617.class_5618 context, float shadowRadius) { this.shadowRadius = shadowRadius; }
    public abstract class_2960 method_3931(T entity);
}
