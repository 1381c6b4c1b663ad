// Stand-in for Minecraft 1.20.1 (plain): HeightLimitView.
package net.minecraft;

public interface class_5539 {
    int method_31607();
    int method_31605();
}
