// Stand-in for Minecraft 1.20.1 (plain): Heightmap.
package net.minecraft;

public class class_2902 {
    /**
     * Only two of Minecraft's six heightmap types exist here.
     */
    public enum class_2903 { field_13194, field_13197 }
}
