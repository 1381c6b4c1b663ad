/*
 * Defines a block whose two shape methods both return a box twice as tall as it is wide, and whose
 * positions are kept in LanternSavedData grouped by chunk. Placement on a class_3218 adds the
 * position to the set for its class_1923 key. method_9536 takes the position out again when the
 * block turns into a different block, and drops sets that become empty. Both paths call method_80
 * after changing the map. method_9496 draws one particle at the lantern and a partial sphere of
 * particles of radius 8 around it.
 */
package com.example.dejavu.registry;

import com.example.dejavu.DejaVuMod;
import com.example.dejavu.data.LanternSavedData;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3749;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class FrostLanternBlock extends class_3749 {
    /**
     * Spans 0 to 16 on both horizontal axes and 0 to 32 vertically in the same units, so the box
     * reaches a full block above the lantern.
     */
    private static final class_265 TALL_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 32.0D, 16.0D);

    public FrostLanternBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return TALL_SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return TALL_SHAPE;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);

        if (world instanceof class_3218 serverWorld) {
            class_1923 chunkPos = new class_1923(pos);
            LanternSavedData data = LanternSavedData.getServerState(serverWorld);
            // computeIfAbsent makes a concurrent key set the first time a chunk gets a lantern;
            // adding a position that is already stored leaves the set unchanged.
            data.lanterns.computeIfAbsent(chunkPos, k -> ConcurrentHashMap.newKeySet()).add(pos);
            data.method_80();
            DejaVuMod.LOGGER.info("Frost Lantern placed at " + pos + " and saved permanently to world data.");
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Skipped when the new state still belongs to this block, so state-only changes keep the
        // saved entry.
        if (!state.method_27852(newState.method_26204())) {
            if (world instanceof class_3218 serverWorld) {
                class_1923 chunkPos = new class_1923(pos);
                LanternSavedData data = LanternSavedData.getServerState(serverWorld);
                Set<class_2338> set = data.lanterns.get(chunkPos);
                if (set != null) {
                    set.remove(pos);
                    // Empty sets are removed so that the map only holds chunks that still contain
                    // a lantern.
                    if (set.isEmpty()) {
                        data.lanterns.remove(chunkPos);
                    }
                    // Only runs when a set existed; the log line below is written either way.
                    data.method_80();
                }
                DejaVuMod.LOGGER.info("Frost Lantern removed from " + pos + " and removed from save file.");
            }
        }
        // Called after the bookkeeping on every path, including when the block stays the same.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        double centerX = pos.method_10263() + 0.5;
        double centerY = pos.method_10264() + 0.7;
        double centerZ = pos.method_10260() + 0.5;

        world.method_8406(ModParticles.RESONANCE_PULSE, centerX, centerY, centerZ, 0.0D, 0.0D, 0.0D);

        // Points spread evenly over a sphere of radius 8 (golden-angle spiral), lower part skipped
        int samples = 200;
        double goldenAngle = Math.PI * (3.0 - Math.sqrt(5.0));

        for (int i = 0; i < samples; i++) {
            // y runs linearly from 1 at i = 0 to -1 at i = 199. The float cast prevents integer
            // division, which would give 0 for every i below 199.
            double y = 1.0 - ((float) i / (samples - 1)) * 2.0;
            // Radius of the horizontal circle at this height on a unit sphere; it is 0 at both
            // poles.
            double radiusAtY = Math.sqrt(1 - y * y);
            // Stepping by the golden angle, about 2.4 radians, keeps neighbouring points from
            // lining up, so they spread evenly around the sphere.
            double theta = goldenAngle * i;
            double r = 8.0;
            double offsetX = Math.cos(theta) * radiusAtY * r;
            double offsetY = y * r;
            double offsetZ = Math.sin(theta) * radiusAtY * r;

            // Keeps points higher than 4 below the center, that is, y above -0.5. i = 149 gives an
            // offsetY of about -3.98 and is drawn; i = 150 gives about -4.06 and is skipped. That
            // leaves 150 of the 200 points, starting with i = 0, which sits 8 straight above the
            // center.
            if (offsetY > -4.0) {
                world.method_8406(ModParticles.RESONANCE_PULSE,
                        centerX + offsetX, centerY + offsetY, centerZ + offsetZ,
                        0.0D, 0.0D, 0.0D);
            }
        }
    }
}
