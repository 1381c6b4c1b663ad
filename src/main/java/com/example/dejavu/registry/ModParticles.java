/*
 * Creates three simple particle types when the class loads and registers them under dejavu ids in
 * registerParticles. ChronoDialItem, FrostLanternBlock and ResonanceCrystalBlock all spawn
 * RESONANCE_PULSE.
 */
package com.example.dejavu.registry;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {
    public static final class_2400 ABYSSAL_ASH = FabricParticleTypes.simple();
    public static final class_2400 RESONANCE_PULSE = FabricParticleTypes.simple();
    public static final class_2400 DISSONANCE_GLITCH = FabricParticleTypes.simple();

    public static void registerParticles() {
        class_2378.method_10230(class_7923.field_41180, new class_2960("dejavu", "abyssal_ash"), ABYSSAL_ASH);
        class_2378.method_10230(class_7923.field_41180, new class_2960("dejavu", "resonance_pulse"), RESONANCE_PULSE);
        class_2378.method_10230(class_7923.field_41180, new class_2960("dejavu", "dissonance_glitch"), DISSONANCE_GLITCH);
    }
}
