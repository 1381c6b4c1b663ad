// Stand-in for Minecraft 1.20.1 (plain): ParticleFactory.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 createParticle(T type, class_638 world, double x, double y, double z, double vx, double vy, double vz);
}
