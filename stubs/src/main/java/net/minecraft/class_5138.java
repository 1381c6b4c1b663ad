// Stand-in for Minecraft 1.20.1 (plain): StructureAccessor.
package net.minecraft;

public class class_5138 {
}
