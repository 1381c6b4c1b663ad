// Stand-in for Minecraft 1.20.1 (plain): ServerWorldAccess.
package net.minecraft;

public interface class_5425 {
    class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative);
}
