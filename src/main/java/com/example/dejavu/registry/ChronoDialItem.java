/*
 * Keeps a rolling per-player history of recorded states and lets the holder jump back to the
 * oldest one. registerTimelineTracker must be called once so that an end-of-tick callback appends
 * a PlayerState for every listed player and trims each list to 100 entries. method_7836 reads the
 * first (oldest) entry of the user's list, moves the player there, raises the health value if the
 * recorded one is higher, and then clears the list. TIMELINE is the only state shared between the
 * tick callback and method_7836.
 */
package com.example.dejavu.registry;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ChronoDialItem extends class_1792 {
    // Per-player history of the last 100 ticks, oldest entry first
    public static final Map<UUID, LinkedList<PlayerState>> TIMELINE = new HashMap<>();

    public ChronoDialItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static void registerTimelineTracker() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();
                // putIfAbsent creates the list the first tick a player is seen; later ticks reuse
                // the same list.
                TIMELINE.putIfAbsent(uuid, new LinkedList<>());
                LinkedList<PlayerState> history = TIMELINE.get(uuid);

                history.addLast(new PlayerState(
                        player.method_51469(),
                        player.method_19538(),
                        player.method_6032(),
                        player.method_36454(),
                        player.method_36455()
                ));

                // Checked after each append, so the list never holds more than 100 entries once a
                // tick ends: the 101st append drops the oldest entry.
                if (history.size() > 100) {
                    history.removeFirst();
                }
            }
        });
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only acts when method_8608() is false and the user is a class_3222; otherwise it falls
        // through to the method_22430 result at the end.
        if (!world.method_8608() && user instanceof class_3222 player) {
            UUID uuid = player.method_5667();

            // An empty list occurs right after a rewind, until the tick callback adds a new entry;
            // that case also falls through to method_22430.
            if (TIMELINE.containsKey(uuid) && !TIMELINE.get(uuid).isEmpty()) {
                // getFirst is the oldest recorded state, so with a full list this jumps back 100
                // recorded ticks.
                PlayerState pastState = TIMELINE.get(uuid).getFirst();

                class_3218 targetWorld = pastState.world;
                class_243 targetPos = pastState.pos;

                world.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0f, 0.5f);

                // Reference comparison: a different recorded world takes the method_14251 call,
                // which also receives yaw and pitch; the same world only changes position and
                // angles.
                if (player.method_51469() != targetWorld) {
                    player.method_14251(targetWorld, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, pastState.yaw, pastState.pitch);
                } else {
                    player.method_5859(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
                    player.method_36456(pastState.yaw);
                    player.method_36457(pastState.pitch);
                }

                // Max keeps the health value from dropping: with 6.0 now and 14.0 recorded it
                // becomes 14.0, and with 14.0 now and 6.0 recorded it stays 14.0.
                player.method_6033(Math.max(player.method_6032(), pastState.health));

                targetWorld.method_8396(null, class_2338.method_49638(targetPos), class_3417.field_14703, class_3419.field_15248, 1.0f, 1.5f);

                targetWorld.method_14199(ModParticles.RESONANCE_PULSE,
                        targetPos.field_1352, targetPos.field_1351 + 1.0, targetPos.field_1350,
                        50, 0.5, 1.0, 0.5, 0.1);

                player.method_7357().method_7906(this, 600);
                player.method_7353(class_2561.method_43470("§b[Chrono-Dial] §7Timeline rewound by 5 seconds."), true);
                // Clearing after the jump means the next use can only return to states recorded
                // after this one.
                TIMELINE.get(uuid).clear();

                return class_1271.method_22427(player.method_5998(hand));
            }
        }
        return class_1271.method_22430(user.method_5998(hand));
    }

    private static class PlayerState {
        class_3218 world;
        class_243 pos;
        float health;
        float yaw;
        float pitch;

        PlayerState(class_3218 world, class_243 pos, float health, float yaw, float pitch) {
            this.world = world;
            this.pos = pos;
            this.health = health;
            this.yaw = yaw;
            this.pitch = pitch;
        }
    }
}
