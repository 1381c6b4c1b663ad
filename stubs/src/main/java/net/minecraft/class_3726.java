// Stand-in for Minecraft 1.20.1 (plain): ShapeContext.
package net.minecraft;

public interface class_3726 {
}
