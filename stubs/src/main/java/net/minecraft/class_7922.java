// Stand-in for Minecraft 1.20.1 (plain): DefaultedRegistry.
package net.minecraft;

/**
 * No default entry for unknown ids, unlike the game.
 */
public class class_7922<T> extends class_2378<T> {
}
