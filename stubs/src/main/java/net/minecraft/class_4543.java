// Stand-in for Minecraft 1.20.1 (plain): BiomeAccess.
package net.minecraft;

public class class_4543 {
}
