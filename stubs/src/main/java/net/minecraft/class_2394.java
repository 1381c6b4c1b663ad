// Stand-in for Minecraft 1.20.1 (plain): ParticleEffect.
package net.minecraft;

public interface class_2394 {
    class_2396<?> getType();
}
