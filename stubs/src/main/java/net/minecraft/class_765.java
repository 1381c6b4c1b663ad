// Stand-in for Minecraft 1.20.1 (plain): LightmapTextureManager.
package net.minecraft;

/**
 * Empty, unlike the game's lightmap manager.
 */
public class class_765 {
}
