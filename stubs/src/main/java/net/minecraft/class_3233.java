// Stand-in for Minecraft 1.20.1 (plain): ChunkRegion.
package net.minecraft;

public class class_3233 {
}
