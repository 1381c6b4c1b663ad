// Stand-in for Minecraft 1.20.1 (plain): TallPlantBlock.
package net.minecraft;

public class class_2320 extends class_2261 {
    public class_2320(class_4970.class_2251 settings) { super(settings); }
}
