// Stand-in for Minecraft 1.20.1 (plain): Camera.
package net.minecraft;

public class class_4184 {
}
