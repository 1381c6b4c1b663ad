/*
 * On each method_9496 call, this block has a one-in-three chance to spawn a RESONANCE_PULSE
 * particle at a random point within its own cube.
 */
package com.example.dejavu.registry;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class ResonanceCrystalBlock extends class_2248 {

    public ResonanceCrystalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // method_43048(3) == 0 picks one of three possible results, so about one call in three
        // emits a particle.
        if (random.method_43048(3) == 0) {
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058();
            double z = pos.method_10260() + random.method_43058();

            // If method_43058 returns values from 0 to 1, horizontal drift stays within ±0.025 and
            // upward drift stays between 0 and 0.1.
            world.method_8406(
                    ModParticles.RESONANCE_PULSE,
                    x, y, z,
                    (random.method_43058() - 0.5) * 0.05,
                    random.method_43058() * 0.1,
                    (random.method_43058() - 0.5) * 0.05
            );
        }
    }
}
