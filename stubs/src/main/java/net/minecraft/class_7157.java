// Stand-in for Minecraft 1.20.1 (plain): CommandRegistryAccess.
package net.minecraft;

public class class_7157 {
}
