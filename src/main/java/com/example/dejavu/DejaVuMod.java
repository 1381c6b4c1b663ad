/*
 * Runs the server side of a mod built around a per-player Dissonance level from 0 to 100, which is
 * read and written by casting each player to DissonanceTracker. After registering content, a
 * single end-of-server-tick handler walks every player. A heavier pass, staggered per player to
 * once every 20 ticks, recalculates Dissonance and rots inventory items and nearby entities. Every
 * tick it also runs the sound, storm, maze, shadow-spawn, particle and void-fall handlers. Frost
 * Lantern positions are cached per world in LanternSavedData: isPosProtected fills that cache
 * lazily, and cleanseRot uses it every 40 ticks to clear Rot blocks. Clicking a Glitch Beacon in
 * the endless_maze dimension resets Dissonance. syncDissonance pushes the value and the protected
 * flag to the client after changes, on join, on respawn and on world change.
 */
package com.example.dejavu;

import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.data.LanternSavedData;
import com.example.dejavu.entity.ShadowPlayerEntity;
import com.example.dejavu.registry.ChronoDialItem;
import com.example.dejavu.registry.ModBlocks;
import com.example.dejavu.registry.ModEntities;
import com.example.dejavu.registry.ModItemGroups;
import com.example.dejavu.registry.ModItems;
import com.example.dejavu.registry.ModParticles;
import com.example.dejavu.registry.RotBlock;
import com.example.dejavu.world.MazeChunkGenerator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DejaVuMod implements ModInitializer {
    public static final String MOD_ID = "dejavu";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Channel id for the sync packet; its payload is an int Dissonance followed by a boolean
     * protected flag, written in that order by syncDissonance.
     */
    public static final class_2960 DISSONANCE_SYNC_ID = new class_2960(MOD_ID, "dissonance_sync");

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Deja Vu Mod...");
        // Content registration runs before any handler is attached, because the handlers below
        // read fields of ModBlocks, ModItems, ModParticles and ModEntities.
        ModBlocks.registerModBlocks();
        ModItems.registerModItems();
        ModParticles.registerParticles();
        ModEntities.registerModEntities();

        ModItemGroups.registerItemGroups();

        // Register custom world generator
        class_2378.method_10230(class_7923.field_41157, new class_2960(MOD_ID, "maze_chunk_generator"), MazeChunkGenerator.CODEC);

        // Server tick: cleanse Rot around lanterns every 40 ticks and run per-player effects
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The 40-tick throttle applies to the whole server, not per player, because cleanseRot
            // sweeps every world's cached lanterns in one call.
            if (server.method_3780() % 40 == 0) {
                cleanseRot(server);
            }

            for (class_3222 player : server.method_3760().method_14571()) {
                // This stored value drives the every-tick handlers below on the 19 of 20 ticks
                // where the refresh branch does not run.
                int dissonance = ((DissonanceTracker)player).getDissonance();

                // Adding the entity id to the age counter staggers the heavy refresh across
                // players. For example, age 100 with id 7 gives 107, which misses; that player's
                // next refresh is at age 113.
                if ((player.field_6012 + player.method_5628()) % 20 == 0) {
                    // The refreshed value returned here replaces the stored one, so the rot passes
                    // and the handlers on this tick all see the same number.
                    dissonance = updatePlayerDissonance(player);
                    rotPlayerInventory(player, dissonance);
                    rotEntities(player, dissonance);
                }

                // These three run every tick and do their own throttling, using either the age
                // counter or random rolls.
                playAmbientSounds(player, dissonance);
                handleStaticStorms(player, dissonance);
                handleMazeAndSpawns(player, dissonance);

                // Ambient particles around the player
                if (player.field_6012 % 3 == 0) {
                    class_3218 particleWorld = player.method_51469();
                    // Offsets of plus or minus 2.5 blocks on x and z, and 1.5 to 3.5 blocks above
                    // the feet, give a 5-by-5 column of drifting particles.
                    double sx = player.method_23317() + (particleWorld.method_8409().method_43058() - 0.5) * 5.0;
                    double sy = player.method_23318() + 1.5 + particleWorld.method_8409().method_43058() * 2.0;
                    double sz = player.method_23321() + (particleWorld.method_8409().method_43058() - 0.5) * 5.0;
                    // One particle per call with a small downward drift of -0.02, spawned on every
                    // third tick of the player's age.
                    particleWorld.method_14199(class_2398.field_28013, sx, sy, sz, 1, 0, -0.02, 0, 0.01);
                }

                // Check if player falls into the void in the Overworld or the End
                class_5321<class_1937> currentDim = player.method_37908().method_27983();
                // Only the two dimension keys checked here trigger the void escape, and only once
                // the player is below y = -64.
                if ((currentDim.equals(class_1937.field_25179) || currentDim.equals(class_1937.field_25181)) && player.method_23318() < -64.0) {
                    // If the endless_maze world is not present, the lookup gives null and the
                    // player is left to keep falling as normal.
                    class_3218 serverWorld = player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(MOD_ID, "endless_maze")));
                    if (serverWorld != null) {
                        // Picks a random point on a ring 120 to 200 blocks from the maze origin.
                        // For example, angle 0 and dist 150 give a target of (150, 64, 0).
                        double angle = serverWorld.method_8409().method_43058() * 2.0 * Math.PI;
                        double dist = 120.0 + serverWorld.method_8409().method_43058() * 80.0;
                        double targetX = Math.cos(angle) * dist;
                        double targetZ = Math.sin(angle) * dist;

                        // Height is fixed at 64 whatever the maze terrain is at that point; yaw
                        // and pitch are kept.
                        player.method_14251(serverWorld, targetX, 64.0, targetZ, player.method_36454(), player.method_36455());
                        // Reset falling state
                        player.method_18799(class_243.field_1353);
                        // Clearing velocity and the accumulated fall distance stops the long void
                        // fall from carrying over as speed or damage after the teleport.
                        player.field_6017 = 0;

                        LOGGER.info("Player {} fell into {} void and was teleported to the Endless Maze at ({}, 64.0, {}).", player.method_5477().getString(), currentDim.method_29177().method_12832(), targetX, targetZ);
                    }
                }
            }
        });

        // Interaction event to handle clicking the Glitch Beacon in the Endless Maze
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only the server side and only the main hand are handled, so the callback's per-hand
            // invocation cannot run the escape twice for one click.
            if (!world.method_8608() && hand == class_1268.field_5808) {
                if (world.method_27983().method_29177().equals(new class_2960(MOD_ID, "endless_maze"))) {
                    class_2338 clickedPos = hitResult.method_17777();
                    class_2680 state = world.method_8320(clickedPos);
                    if (state.method_27852(ModBlocks.GLITCH_BEACON)) {
                        escapeFromMaze((class_3222) player);
                        return class_1269.field_5812;
                    }
                }
            }
            return class_1269.field_5811;
        });

        // Sync Dissonance to the client when a player joins
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // The client gets the stored level and protected flag as soon as it connects, before
            // the first refresh tick.
            syncDissonance(player);
        });

        // Copies Dissonance onto the replacement player object, so death and respawn do not reset
        // it; the protected flag is not copied.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            int oldDissonance = ((DissonanceTracker)oldPlayer).getDissonance();
            ((DissonanceTracker)newPlayer).setDissonance(oldDissonance);
        });

        ChronoDialItem.registerTimelineTracker();
        // The new player object needs its own sync, because the client's value was tied to the old
        // one.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            syncDissonance(newPlayer);
        });

        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            // Dimension changes trigger a sync so the client gets the value again after the world
            // switch.
            syncDissonance(player);
        });

        // Register Dissonance Commands
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Builds /dissonance with get, set and add subcommands; each needs a player source
            // because the value lives on the player entity.
            dispatcher.register(class_2170.method_9247("dissonance")
                .then(class_2170.method_9247("get")
                    .executes(context -> {
                        // The source has no player when run from the console or a command block,
                        // so the command reports an error and returns 0.
                        class_3222 player = context.getSource().method_44023();
                        if (player == null) {
                            context.getSource().method_9213(class_2561.method_43470("Command must be run by a player!"));
                            return 0;
                        }
                        int dissonance = ((DissonanceTracker) player).getDissonance();
                        context.getSource().method_9226(() -> class_2561.method_43470("Your current Dissonance is: " + dissonance), false);
                        // The level itself is the command result, so a caller that stores command
                        // results receives the Dissonance number.
                        return dissonance;
                    })
                )
                .then(class_2170.method_9247("set")
                    .requires(source -> source.method_9259(2) || (source.method_44023() != null && source.method_44023().method_7337()))
                    .then(class_2170.method_9244("value", com.mojang.brigadier.arguments.IntegerArgumentType.integer(0, 100))
                        .executes(context -> {
                            class_3222 player = context.getSource().method_44023();
                            if (player == null) {
                                context.getSource().method_9213(class_2561.method_43470("Command must be run by a player!"));
                                return 0;
                            }
                            int value = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(context, "value");
                            ((DissonanceTracker) player).setDissonance(value);
                            // The sync follows the write so the client's display matches the new
                            // value straight away.
                            syncDissonance(player);
                            context.getSource().method_9226(() -> class_2561.method_43470("Set Dissonance to: " + value), true);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("add")
                    .requires(source -> source.method_9259(2) || (source.method_44023() != null && source.method_44023().method_7337()))
                    .then(class_2170.method_9244("value", com.mojang.brigadier.arguments.IntegerArgumentType.integer(-100, 100))
                        .executes(context -> {
                            class_3222 player = context.getSource().method_44023();
                            if (player == null) {
                                context.getSource().method_9213(class_2561.method_43470("Command must be run by a player!"));
                                return 0;
                            }
                            int value = com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(context, "value");
                            ((DissonanceTracker) player).addDissonance(value);
                            int current = ((DissonanceTracker) player).getDissonance();
                            // Only the upper bound is clamped here. For example, 90 plus 30 gives
                            // 120, which is reset to 100.
                            if (current > 100) {
                                ((DissonanceTracker) player).setDissonance(100);
                            }
                            // The value is re-read into a final local because the feedback lambda
                            // can only capture effectively final variables.
                            int finalCurrent = ((DissonanceTracker) player).getDissonance();
                            syncDissonance(player);
                            context.getSource().method_9226(() -> class_2561.method_43470("Added " + value + " to Dissonance. New level: " + finalCurrent), true);
                            return 1;
                        })
                    )
                )
            );
        });
    }

    /**
     * Works only in the three dimension keys checked below; elsewhere it returns the stored value
     * untouched, so Dissonance is frozen in the maze. The level is computed from horizontal
     * distance to world spawn plus the elapsed day count, and is only ever raised by this method,
     * never lowered. The method also adds a weather and night bonus, plays threshold-based cues
     * and refreshes the cached protection flag.
     */
    private int updatePlayerDissonance(class_3222 player) {
        DissonanceTracker tracker = (DissonanceTracker) player;
        class_5321<class_1937> dimKey = player.method_37908().method_27983();

        if (dimKey.equals(class_1937.field_25179) || dimKey.equals(class_1937.field_25180) || dimKey.equals(class_1937.field_25181)) {
            // Distance level factor
            class_2338 spawn = player.method_37908().method_43126();
            // The squared distance is taken to a point at the player's own height, so only
            // horizontal distance from spawn counts.
            double distFromSpawn = Math.sqrt(player.method_5649(spawn.method_10263(), player.method_23318(), spawn.method_10260()));
            // Each full 24000-tick day adds one point.
            long days = player.method_37908().method_8510() / 24000L;

            // Calculate spatial Dissonance
            int calculatedDissonance = (int) (distFromSpawn / 100.0 + days);
            calculatedDissonance = Math.min(100, Math.max(0, calculatedDissonance));

            // Keep the higher of calculated and current Dissonance
            int current = tracker.getDissonance();
            // A lower calculated value never reduces Dissonance. Walking back to spawn keeps the
            // level, and only escapeFromMaze or the set command brings it down.
            if (calculatedDissonance > current) {
                tracker.setDissonance(calculatedDissonance);
                syncDissonance(player);
                LOGGER.info("Player {} Dissonance increased to: {}", player.method_5477().getString(), calculatedDissonance);
            }

            // Accumulate +1 Dissonance every 1200 ticks at night or while raining
            current = tracker.getDissonance();
            // This method only runs when (age + id) is a multiple of 20. Testing a multiple of
            // 1200 here therefore fires exactly once per 1200 ticks for each player.
            if ((player.field_6012 + player.method_5628()) % 1200 == 0) {
                // The bonus applies if method_8530 is false or method_8419 is true.
                boolean atNightOrRaining = !player.method_37908().method_8530() || player.method_37908().method_8419();
                if (atNightOrRaining) {
                    tracker.addDissonance(1);
                    current = tracker.getDissonance();
                    // The bonus point is synced at once, even though the raise above may already
                    // have sent a packet on this tick.
                    syncDissonance(player);
                }
            }

            // Ambient Audio / Visual cues based on Dissonance
            if (current >= 25 && current < 50) {
                // Occasional static crackle
                if (player.method_37908().field_9229.method_43048(60) == 0) {
                    // This is a 1 in 60 roll on a 20-tick cadence, so on average one crackle every
                    // 1200 ticks while the level is from 25 to 49.
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14696, class_3419.field_15256, 0.5f, 0.5f);
                }
            } else if (current >= 50 && current < 76) {
                // Shadow audio cues
                if (player.method_37908().field_9229.method_43048(40) == 0) {
                    // Band covers 50 to 75 inclusive, so 75 still gets these cues while 76 moves
                    // to the whisper band below.
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14813, class_3419.field_15256, 0.7f, 0.1f);
                }
                // Periodically apply a debuff
                if (player.method_37908().field_9229.method_43048(100) == 0 && !isPosProtected(player.method_37908(), player.method_24515())) {
                    // Applied with a 1 in 100 chance per refresh and skipped when a Frost Lantern
                    // protects the player's position; it lasts 40 ticks at amplifier 0.
                    player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false, false));
                }
            }

            // 76% to 100% - Deep anxiety and hallucinations
            if (current >= 76) {
                // Faint whispers
                if (player.method_37908().field_9229.method_43048(30) == 0) {
                    // A 1 in 30 roll per refresh for 76 and above; it runs alongside the other
                    // bands' rolls rather than in place of them.
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_38068, class_3419.field_15256, 1.0f, 1.0f);
                }
            }

            // Protection cache update
            boolean currentlyProtected = isPosProtected(player.method_37908(), player.method_24515());
            // The flag is cached on the tracker and only synced when it changes, so an unchanged
            // state sends no packet.
            if (tracker.isProtected() != currentlyProtected) {
                tracker.setProtected(currentlyProtected);
                syncDissonance(player);
            }
            // Returns the level after the night bonus. The spatial raise above is already folded
            // into it because current was re-read.
            return current;
        }
        return tracker.getDissonance();
    }

    /**
     * Only called on the 20-tick refresh. At Dissonance 30 or more, it may turn one item of a
     * random eligible stack into a Rot item.
     */
    private void rotPlayerInventory(class_3222 player, int dissonance) {
        if (dissonance < 30) return;

        // Check for Frost Talisman protection
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            // One Frost Talisman in any inventory slot blocks all rotting for this check.
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && stack.method_31574(ModItems.FROST_TALISMAN)) {
                // Frost Talisman active: skip inventory rotting!
                return;
            }
        }

        java.util.List<Integer> validSlots = new java.util.ArrayList<>();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // Eligible stacks are non-empty, are not Rot themselves, and hold an item whose
            // method_19263 returns true.
            if (!stack.method_7960() && !stack.method_31574(ModItems.ROT) && stack.method_7909().method_19263()) {
                validSlots.add(i);
            }
        }

        if (validSlots.isEmpty()) return;

        // 1 in 15 chance per check to rot an item
        if (player.method_37908().method_8409().method_43048(15) == 0) {
            // A 1 in 15 roll per 20-tick check gives one rotted item about every 300 ticks on
            // average; the slot is then picked uniformly from the eligible list.
            int slot = validSlots.get(player.method_37908().method_8409().method_43048(validSlots.size()));
            class_1799 stack = player.method_31548().method_5438(slot);
            
            // Remove 1 item and replace it with Rot
            stack.method_7934(1);
            
            // Give Rot item
            player.method_31548().method_7398(new class_1799(ModItems.ROT));
            
            // Sound effect
            player.method_5783(class_3417.field_15194, 1.0f, 0.5f);
        }
    }

    /**
     * At Dissonance 26 or more, this applies wither to a random sample of living class_1296
     * entities near the player on each refresh.
     */
    private void rotEntities(class_3222 player, int dissonance) {
        if (dissonance < 26) return;

        class_3218 world = player.method_51469();
        // Run contagion spread scan periodically
        java.util.List<class_1296> entities = world.method_8390(class_1296.class, player.method_5829().method_1014(32), e -> e.method_5805() && world.method_8409().method_43048(10) == 0);
        // The filter admits each live entity within 32 blocks of the player's box with a 1 in 10
        // roll. On average a tenth of them are hit per refresh, and entities standing in lantern
        // protection are skipped.
        for (class_1296 entity : entities) {
            if (isPosProtected(world, entity.method_24515())) continue;
            // Apply withering effect (level 0 wither for 100 ticks) to stack up damage
            entity.method_6092(new class_1293(class_1294.field_5920, 100, 0, false, true));
        }
    }

    /**
     * Falls back to 0 for any player object that does not implement DissonanceTracker, instead of
     * failing on the cast.
     */
    public static int getDissonance(class_1657 player) {
        if (player instanceof DissonanceTracker) {
            return ((DissonanceTracker) player).getDissonance();
        }
        return 0;
    }

    /**
     * Nested map of identifier to chunk to block positions, with a concurrent map at the top
     * level.
     */
    public static final java.util.Map<class_2960, java.util.Map<class_1923, java.util.Set<class_2338>>> FROST_LANTERNS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Reports whether a position lies within 8 blocks of a Frost Lantern, always false on a
     * non-server world. It first checks the cached lantern positions in the 3-by-3 chunks around
     * the position; a radius of 8 is smaller than a chunk, so any lantern in range must sit in one
     * of them. If nothing is cached, it scans real blocks within 8 and caches the first lantern it
     * finds. That lazy fill is how the cache used by cleanseRot gets populated.
     */
    public static boolean isPosProtected(class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            LanternSavedData data = LanternSavedData.getServerState(serverWorld);
            class_1923 chunkPos = new class_1923(pos);
            
            if (!data.lanterns.isEmpty()) {
                for (int x = -1; x <= 1; x++) {
                    for (int z = -1; z <= 1; z++) {
                        class_1923 neighbor = new class_1923(chunkPos.field_9181 + x, chunkPos.field_9180 + z);
                        java.util.Set<class_2338> lanterns = data.lanterns.get(neighbor);
                        if (lanterns != null) {
                            for (class_2338 lanternPos : lanterns) {
                                // Compares squared distance against 64, so a lantern exactly 8
                                // blocks away still counts.
                                if (lanternPos.method_10262(pos) <= 8.0 * 8.0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            
            // Lazy registration: if no lantern found in cache, scan block states in serverWorld within a radius of 8 (manageable lazy scan)
            java.util.Optional<class_2338> physicalLantern = class_2338.method_25997(pos, 8, 8, p -> serverWorld.method_8320(p).method_27852(ModBlocks.FROST_LANTERN));
            if (physicalLantern.isPresent()) {
                class_2338 lanternPos = physicalLantern.get();
                // The found lantern is filed under its own chunk, not the queried one, so later
                // lookups through the 3-by-3 neighbour scan find it.
                data.lanterns.computeIfAbsent(new class_1923(lanternPos), k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(lanternPos);
                // The saved data's method_80 is called right after the new entry is added.
                data.method_80();
                return true;
            }
        }
        return false;
    }

    /**
     * For each world with cached lanterns, it checks every position in a sphere of radius 8 around
     * each lantern and replaces any RotBlock with the default state of class_2246.field_10124,
     * adding particles and a sound.
     */
    private static void cleanseRot(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            LanternSavedData data = LanternSavedData.getServerState(world);
            if (data.lanterns.isEmpty()) continue;
            
            for (java.util.Set<class_2338> chunkLanterns : data.lanterns.values()) {
                for (class_2338 lanternPos : chunkLanterns) {
                    // Shifting block coordinates right by 4 gives chunk coordinates, for example x
                    // = -17 gives chunk -2. Lanterns in unloaded chunks are skipped so the sweep
                    // does not load terrain.
                    if (!world.method_8393(lanternPos.method_10263() >> 4, lanternPos.method_10260() >> 4)) continue;
                    // A single mutable position is reused for all 4913 offsets of the 17-cube, of
                    // which only those with x² + y² + z² ≤ 64 are examined.
                    class_2338.class_2339 mutable = new class_2338.class_2339();
                    for (int x = -8; x <= 8; x++) {
                        for (int y = -8; y <= 8; y++) {
                            for (int z = -8; z <= 8; z++) {
                                if (x * x + y * y + z * z <= 64) {
                                    mutable.method_10103(lanternPos.method_10263() + x, lanternPos.method_10264() + y, lanternPos.method_10260() + z);
                                    class_2680 state = world.method_8320(mutable);
                                    if (state.method_26204() instanceof RotBlock) {
                                        // Cleanse Rot!
                                        world.method_8501(mutable, class_2246.field_10124.method_9564());
                                        // Spawn purification particles
                                        world.method_14199(class_2398.field_11237, mutable.method_10263() + 0.5, mutable.method_10264() + 0.5, mutable.method_10260() + 0.5, 5, 0.2, 0.2, 0.2, 0.05);
                                        world.method_8396(null, mutable, class_3417.field_15102, class_3419.field_15245, 1.0f, 2.0f);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs every tick once Dissonance reaches 76. Time and weather are changed for the whole
     * world, so every player in it is affected, not only this one.
     */
    private void handleStaticStorms(class_3222 player, int dissonance) {
        if (dissonance < 76) return;

        class_3218 world = player.method_51469();
        
        // 1. Force midnight and clear any rain or thunder
        world.method_29199(18000L); // Set to midnight
        // Weather is only reset when one of the two checks is true, so a clear sky is not
        // rewritten every tick.
        if (world.method_8546() || world.method_8419()) {
            world.method_27910(6000, 0, false, false);
        }

        // 2. Static particles
        if (world.field_9229.method_43048(2) == 0) {
            // Spawn Abyssal Ash above the player
            world.method_14166(player, ModParticles.ABYSSAL_ASH, true, player.method_23317(), player.method_23318() + 15.0, player.method_23321(), 200, 15.0, 5.0, 15.0, 0.01);
            // On half of the ticks, 300 particles in total are spread 15 blocks wide and 5 tall,
            // centred 15 blocks above the player.
            world.method_14166(player, ModParticles.ABYSSAL_ASH, true, player.method_23317(), player.method_23318() + 15.0, player.method_23321(), 100, 15.0, 5.0, 15.0, 0.01);
        }

        // 3. Wither nearby hostile mobs
        if (player.field_6012 % 20 == 0) {
            // Every class_1588 within 32 blocks gets 40 ticks of wither at amplifier 2. It is
            // renewed every 20 ticks, so the effect never lapses while the player stays near.
            world.method_8390(class_1588.class, player.method_5829().method_1014(32), entity -> true).forEach(mob -> {
                mob.method_6092(new class_1293(class_1294.field_5920, 40, 2, false, false));
            });
        }

        // 4. Player Status: apply debuffs, but clear them if the player is protected
        if (!isPosProtected(world, player.method_24515())) {
            // These 60-tick effects are reapplied every tick, so they persist for as long as the
            // player is outside lantern protection.
            player.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, false));
            player.method_6092(new class_1293(class_1294.field_5901, 60, 0, false, false, false));
        } else {
            // Inside protection, the same two effects are removed at once rather than left to
            // expire.
            if (player.method_6059(class_1294.field_5909)) {
                player.method_6016(class_1294.field_5909);
            }
            if (player.method_6059(class_1294.field_5901)) {
                player.method_6016(class_1294.field_5901);
            }
        }

        // 5. Lightning strikes (block destruction)
        if (!world.method_8311(player.method_24515())) return;
        // The strike section only runs when the method_8311 check on the player's position passes
        // and the player is not protected.
        if (isPosProtected(world, player.method_24515())) return;

        // A 1 in 600 roll per tick averages one strike every 600 ticks.
        if (world.method_8409().method_43048(600) == 0) { // roughly every 30 secs
            class_1538 lightning = class_1299.field_6112.method_5883(world);
            // A null entity only skips the bolt. The effects, damage and sound below still apply
            // to the player.
            if (lightning != null) {
                // The bolt lands within 5 blocks of the player on x and z, at the player's height.
                lightning.method_24203(player.method_23317() + (world.field_9229.method_43058() - 0.5) * 10, player.method_23318(), player.method_23321() + (world.field_9229.method_43058() - 0.5) * 10);
                world.method_8649(lightning);
            }
            // Brief but severe player damage
            player.method_6092(new class_1293(class_1294.field_5911, 100, 2, false, false));
            player.method_6092(new class_1293(class_1294.field_5909, 100, 2, false, false));
            // Deals 4.0 damage through the damage source that method_48809 returns.
            player.method_5643(player.method_48923().method_48809(), 4.0f);
            player.method_17356(class_3417.field_14865, class_3419.field_15252, 5.0f, 1.5f);

            // Break certain blocks near the player
            class_2338.class_2339 mutable = new class_2338.class_2339();
            // Makes five attempts. nextInt(16) - 8 gives offsets from -8 to 7, so the range is one
            // block larger on the negative side.
            for (int i = 0; i < 5; i++) {
                int dx = world.method_8409().method_43048(16) - 8;
                int dy = world.method_8409().method_43048(16) - 8;
                int dz = world.method_8409().method_43048(16) - 8;
                mutable.method_10102(player.method_23317() + dx, player.method_23318() + dy, player.method_23321() + dz);
                class_2680 state = world.method_8320(mutable);
                // Only these six block types are destroyed; any other state at the sampled spot is
                // left untouched.
                if (state.method_27852(class_2246.field_10091) || state.method_27852(class_2246.field_10523) || state.method_27852(class_2246.field_10336) || state.method_27852(class_2246.field_10450) || state.method_27852(class_2246.field_10425) || state.method_27852(class_2246.field_10546)) {
                    world.method_22352(mutable, true);
                    world.method_14199(ModParticles.ABYSSAL_ASH, mutable.method_10263() + 0.5, mutable.method_10264() + 0.5, mutable.method_10260() + 0.5, 10, 0.2, 0.2, 0.2, 0.05);
                }
            }
        }
    }

    /**
     * Runs every tick. In the maze it plays cues whatever the Dissonance level; in the main
     * overworld key it picks a band by level; other dimensions get no ambient sound.
     */
    private void playAmbientSounds(class_3222 player, int dissonance) {
        class_1937 world = player.method_37908();

        class_2960 dimId = world.method_27983().method_29177();

        if (dimId.equals(new class_2960(MOD_ID, "endless_maze"))) {
            // Endless Maze: Tense, eerie, unnerving misty strings with cold synth ticking
            if (player.field_6012 % 80 == 0) {
                player.method_17356(class_3417.field_15045, class_3419.field_15256, 1.0f, 0.65f);
            }
            // A 0.006 chance per tick averages one click about every 167 ticks, picking between
            // two sounds at even odds.
            if (world.method_8409().method_43057() < 0.006f) {
                class_3414 clickSound = world.method_8409().method_43056() ? class_3417.field_19199 : class_3417.field_15006;
                player.method_17356(clickSound, class_3419.field_15256, 1.0f, 1.5f);
            }
        } else if (world.method_27983().equals(class_1937.field_25179)) {
            // Bands are 50 to 75, 76 to 89 and 90 and up; below 50 nothing plays here.
            if (dissonance >= 50 && dissonance < 76) {
                // Unnerving but slightly warm/lighter cues
                if (world.method_8409().method_43057() < 0.006f) {
                    player.method_17356(class_3417.field_14564.comp_349(), class_3419.field_15256, 1.0f, 0.9f);
                }
            } else if (dissonance >= 76 && dissonance < 90) {
                // Severe and thick anxiety loops
                if (player.field_6012 % 80 == 0) {
                    player.method_17356(class_3417.field_15045, class_3419.field_15256, 1.0f, 0.65f);
                }
                if (world.method_8409().method_43057() < 0.004f) {
                    player.method_17356(class_3417.field_15127, class_3419.field_15256, 1.0f, 0.5f);
                }
            } else if (dissonance >= 90) {
                // Pure panic/deep panic loops
                if (player.field_6012 % 30 == 0) {
                    player.method_17356(class_3417.field_38068, class_3419.field_15256, 1.0f, 0.7f);
                }
                // A 0.02 chance per tick averages one cue every 50 ticks; the 0.002 roll below
                // averages one every 500 ticks.
                if (world.method_8409().method_43057() < 0.02f) {
                    player.method_17356(class_3417.field_15006, class_3419.field_15256, 1.0f, 1.5f);
                }
                if (world.method_8409().method_43057() < 0.002f) {
                    player.method_17356(class_3417.field_14716, class_3419.field_15256, 1.0f, 0.6f);
                }
            }
        }
    }

    /**
     * Every 40 ticks in the maze, it draws guidance particles toward the core at x = z = 0.5 and
     * may spawn a shadow player behind the player. In the overworld at Dissonance 75 or above, it
     * may spawn a shadow with odds that rise with the level, after searching for standing room.
     */
    private void handleMazeAndSpawns(class_3222 player, int dissonance) {
        class_3218 world = player.method_51469();
        class_2960 dimId = world.method_27983().method_29177();

        if (dimId.equals(new class_2960(MOD_ID, "endless_maze"))) {
            // Endless Maze Core Resonance Detection
            if (player.field_6012 % 40 == 0) {
                double pX = player.method_23317();
                double pY = player.method_23318() + 1.0;
                double pZ = player.method_23321();
                
                // Horizontal vector from the player to the core column. For example, a player at x
                // = 100.5 and z = 0.5 is at dist 100.
                double dX = 0.5 - pX;
                double dZ = 0.5 - pZ;
                double dist = Math.sqrt(dX * dX + dZ * dZ);
                
                if (dist > 12.0) {
                    // Fire ray path/guidance particles toward the core
                    double nX = dX / dist;
                    double nZ = dZ / dist;
                    for (int i = 0; i < 6; i++) {
                        // Six particles run from 1.2 to 5.2 blocks out along the direction to the
                        // core, with a sine wobble of up to 0.15 blocks in height.
                        double spawnX = pX + nX * (i * 0.8 + 1.2);
                        double spawnY = pY + Math.sin(i * 0.5) * 0.15;
                        double spawnZ = pZ + nZ * (i * 0.8 + 1.2);
                        world.method_14199(ModParticles.RESONANCE_PULSE, spawnX, spawnY, spawnZ, 1, 0, 0, 0, 0);
                    }
                } else {
                    // Close to the core, draw tall core beam ascending into sky
                    for (int y = 62; y <= 120; y += 4) {
                        world.method_14199(ModParticles.RESONANCE_PULSE, 0.5, y, 0.5, 2, 0.05, 0.2, 0.05, 0.01);
                        world.method_14199(ModParticles.DISSONANCE_GLITCH, 0.5, y, 0.5, 1, 0.05, 0.2, 0.05, 0.02);
                    }
                }

                // 2% chance to spawn shadow player in Endless Maze, limit 1 per level
                int shadowCount = world.method_18198(ModEntities.SHADOW_PLAYER, entity -> true).size();
                // A 2% roll on a 40-tick cadence averages one spawn attempt per 2000 ticks.
                if (shadowCount < 1 && world.method_8409().method_43057() < 0.02f) {
                    int shadowDist = world.method_8409().method_43048(5) + 6; // 6 to 10 blocks away
                    // Spawn behind the player, within 45 degrees either side
                    double angle = Math.toRadians(player.method_36454() + 180.0F + (world.method_8409().method_43057() * 90.0F - 45.0F));
                    // Trace: yaw 0, centre roll, dist 8 gives an angle of 180 degrees, so xOffset
                    // = (int)(sin(-π) × 8) = 0 and zOffset = -8. Casting to int truncates toward
                    // zero.
                    int xOffset = (int) (Math.sin(-angle) * shadowDist);
                    int zOffset = (int) (Math.cos(angle) * shadowDist);
                    // The spawn height is fixed at 61, so it needs the floor block at y = 60.
                    class_2338 targetPos = new class_2338(player.method_31477() + xOffset, 61, player.method_31479() + zOffset);

                    // Check if spawning location is valid (on glitch floor, clear space)
                    if (world.method_8320(targetPos.method_10074()).method_27852(ModBlocks.GLITCH_FLOOR) &&
                        world.method_8320(targetPos).method_26215() &&
                        world.method_8320(targetPos.method_10084()).method_26215()) {
                        
                        // Reached only when the block below is GLITCH_FLOOR and the two blocks at
                        // feet and head height are empty; otherwise the attempt is dropped until
                        // the next roll.
                        ShadowPlayerEntity shadow = new ShadowPlayerEntity(ModEntities.SHADOW_PLAYER, world);
                        
                        // Make shadow look at player
                        double yawDX = player.method_23317() - (targetPos.method_10263() + 0.5);
                        double yawDZ = player.method_23321() - (targetPos.method_10260() + 0.5);
                        // atan2 gives the angle from the +x axis; subtracting 90 turns it into
                        // yaw. A player straight toward +z gives atan2 = 90 and yaw 0.
                        float yaw = (float)(Math.atan2(yawDZ, yawDX) * 180.0 / Math.PI) - 90.0F;
                        
                        shadow.method_5808(targetPos.method_10263() + 0.5, 61.0, targetPos.method_10260() + 0.5, yaw, 0.0F);
                        // The same yaw is passed to three more rotation setters so every rotation
                        // field agrees at spawn.
                        shadow.method_36456(yaw);
                        shadow.method_5847(yaw);
                        shadow.method_5636(yaw);
                        
                        world.method_8649(shadow);
                        player.method_17356(class_3417.field_14967, class_3419.field_15251, 1.0f, 0.5f);
                    }
                }
            }
        } else if (world.method_27983().equals(class_1937.field_25179) && dissonance >= 75) {
            if (player.field_6012 % 40 == 0) {
                // Chance to spawn shadow player in Overworld scales with dissonance, limit 1 per level
                int shadowCount = world.method_18198(ModEntities.SHADOW_PLAYER, entity -> true).size();
                // Example: level 75 gives 0.01 and level 100 gives 0.06 per 40-tick check.
                float spawnChance = (dissonance - 70) * 0.002f;
                if (shadowCount < 1 && world.method_8409().method_43057() < spawnChance) {
                    int shadowDist = world.method_8409().method_43048(5) + 6; // 6 to 10 blocks away
                    double angle = Math.toRadians(player.method_36454() + 180.0F + (world.method_8409().method_43057() * 90.0F - 45.0F));
                    int xOffset = (int) (Math.sin(-angle) * shadowDist);
                    int zOffset = (int) (Math.cos(angle) * shadowDist);
                    
                    // Find clear spot: search for clear spot 4 blocks up/down
                    class_2338 targetPos = null;
                    int playerY = player.method_31478();
                    // Searches from 4 below to 4 above the player and takes the lowest match.
                    for (int dy = -4; dy <= 4; dy++) {
                        class_2338 checkPos = new class_2338(player.method_31477() + xOffset, playerY + dy, player.method_31479() + zOffset);
                        class_2680 checkStateDown = world.method_8320(checkPos.method_10074());
                        // The block below must be non-empty and neither of the two excluded
                        // blocks, and the feet and head blocks must be empty.
                        if (!checkStateDown.method_26215() && !checkStateDown.method_27852(class_2246.field_10382) && !checkStateDown.method_27852(class_2246.field_10164) && world.method_8320(checkPos).method_26215() && world.method_8320(checkPos.method_10084()).method_26215()) {
                            targetPos = checkPos;
                            break;
                        }
                    }
                    
                    if (targetPos != null) {
                        ShadowPlayerEntity shadow = new ShadowPlayerEntity(ModEntities.SHADOW_PLAYER, world);
                        
                        double yawDX = player.method_23317() - (targetPos.method_10263() + 0.5);
                        double yawDZ = player.method_23321() - (targetPos.method_10260() + 0.5);
                        float yaw = (float)(Math.atan2(yawDZ, yawDX) * 180.0 / Math.PI) - 90.0F;
                        
                        // Unlike the maze branch, the height comes from the search result instead
                        // of a fixed value.
                        shadow.method_5808(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, yaw, 0.0F);
                        shadow.method_36456(yaw);
                        shadow.method_5847(yaw);
                        shadow.method_5636(yaw);
                        
                        world.method_8649(shadow);
                        player.method_17356(class_3417.field_14967, class_3419.field_15251, 1.0f, 0.5f);
                        LOGGER.info("Spawned shadow player in Overworld at {} near player {}", targetPos, player.method_5477().getString());
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the overworld lookup fails. Otherwise it clears the block at (0, 59, 0),
     * drops one crystal there, also inserts a second crystal into the inventory, moves the player
     * to overworld spawn and sets Dissonance to 0.
     */
    private void escapeFromMaze(class_3222 player) {
        class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
        if (overworld != null) {
            // 1. Remove beacon block in the endless maze
            class_1937 mazeWorld = player.method_37908();
            // The cleared position is fixed at the maze core whichever beacon was clicked; the
            // crystal drop and particles use the same centre.
            class_2338 corePos = new class_2338(0, 60 - 1, 0);
            mazeWorld.method_8501(corePos, class_2246.field_10124.method_9564());

            // 2. Drop Dissonance Crystal right above where it was
            class_1799 crystal = new class_1799(ModItems.DISSONANCE_CRYSTAL);
            class_1542 crystalDrop = new class_1542(mazeWorld, 0.5, 60 + 0.5, 0.5, crystal);
            mazeWorld.method_8649(crystalDrop);

            // Clean nice celebratory particles in the Maze beside the drop
            ((class_3218)mazeWorld).method_14199(ModParticles.RESONANCE_PULSE, 0.5, 60.0, 0.5, 200, 1.0, 1.0, 1.0, 0.2);
            
            // Give crystal directly to player if possible
            player.method_31548().method_7394(new class_1799(ModItems.DISSONANCE_CRYSTAL));

            // 3. Teleport player back to origin Overworld spawn location
            class_2338 spawnPos = overworld.method_43126();
            // The player lands in the centre of the spawn block, keeping their current yaw and
            // pitch.
            player.method_14251(overworld, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), player.method_36455());

            // 4. Reset player dissonance completely!
            ((DissonanceTracker)player).setDissonance(0);
            // Dissonance is reset after the teleport, so the client's level is synced again after
            // the world-change handler's own sync.
            syncDissonance(player);

            // Play victory celebration effects!
            overworld.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.0f, 1.0f);
            player.method_7353(class_2561.method_43470("§dReality restored. Your Dissonance has been cleared!"), false);
            player.method_7353(class_2561.method_43470("§bYou have claimed the Dissonance Crystal!"), true);
            LOGGER.info("Player {} successfully escaped the endless maze by interacting with the beacon.", player.method_5477().getString());
        }
    }

    /**
     * Packs the level and the protected flag into one buffer; the client has to read an int and
     * then a boolean, in this order.
     */
    public static void syncDissonance(class_3222 player) {
        class_2540 buf = net.fabricmc.fabric.api.networking.v1.PacketByteBufs.create();
        buf.writeInt(((DissonanceTracker)player).getDissonance());
        buf.writeBoolean(((DissonanceTracker)player).isProtected());
        net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, DISSONANCE_SYNC_ID, buf);
    }
}
