// Stand-in for Minecraft 1.20.1 (plain): NoiseConfig.
package net.minecraft;

public class class_7138 {
}
