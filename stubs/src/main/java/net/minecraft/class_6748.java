// Stand-in for Minecraft 1.20.1 (plain): Blender.
package net.minecraft;

public class class_6748 {
}
