/*
 * A shadow figure whose behaviour runs each tick on one side only. It vanishes in three cases:
 * when it stands at a protected position, when a player stares at it for long enough, or when it
 * takes any hit. Between those checks, every 40 ticks it may haunt the nearest player within 16
 * blocks with a sound behind them, a nearby block sabotage, or a teleport ahead of them, each
 * decided by its own random roll. A hit from a player adds 8 dissonance to that player and syncs
 * it through DejaVuMod.
 */
package com.example.dejavu.entity;

import com.example.dejavu.DejaVuMod;
import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.registry.ModBlocks;
import com.example.dejavu.registry.ModParticles;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class ShadowPlayerEntity extends class_1314 {


    public ShadowPlayerEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Builds on the superclass attribute defaults, setting field_23716 to 20.0 and field_23719 to
     * 0.25.
     */
    public static class_5132.class_5133 createShadowAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    protected void method_5959() {
        // The class_1361 goal, given class_1657 and a 64.0 range, sits at priority 1, ahead of the
        // class_1376 goal at 2.
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 64.0f, 1.0f));
        this.field_6201.method_6277(2, new class_1376(this));
    }

    /**
     * Rises by 1 for each watched tick and falls by 1 for each unwatched tick, never below zero,
     * so glances add up across short interruptions.
     */
    private int ticksLookedAt = 0;

    @Override
    public void method_5773() {
        super.method_5773();
        // Returns early when method_8608() is true, so the vanish, freeze and haunt logic and the
        // counter run on one side only.
        if (method_37908().method_8608()) return;

        // 1. Vanish when standing in a protected area
        if (DejaVuMod.isPosProtected(method_37908(), method_24515())) {
            // The class_3218 view is needed only for the effects; the removal below happens
            // whether or not the check matches.
            if (method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11237, method_23317(), method_23318() + 1.0, method_23321(), 30, 0.4, 0.8, 0.4, 0.05);
                serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15102, class_3419.field_15251, 1.0f, 1.0f);
            }
            method_31472();
            // Returning right after removal keeps the gaze and haunt steps from acting on a
            // removed entity.
            return;
        }

        // 2. Freeze while any player is looking at it
        boolean beingLookedAt = false;
        for (class_1657 p : method_37908().method_18456()) {
            // 900.0 is 30 squared, a squared-distance cap of 30 blocks; method_6057 must also pass
            // before the angle test.
            if (p.method_5858(this) <= 900.0 && p.method_6057(this)) {
                class_243 lookVec = p.method_5828(1.0f);
                // This is the direction from the player's eye to a point 1 block above the
                // entity's feet, normalised so its dot product with the look vector is the cosine
                // of the angle between them.
                class_243 toEntity = this.method_19538().method_1031(0.0, 1.0, 0.0).method_1020(p.method_33571()).method_1029();
                double dot = lookVec.method_1026(toEntity);
                // A cosine above 0.96 means the entity is within about 16.3 degrees of the line of
                // sight.
                if (dot > 0.96) {
                    beingLookedAt = true;
                    break;
                }
            }
        }

        if (beingLookedAt) {
            // Each watched tick clears navigation and sets velocity to class_243.field_1353,
            // holding the entity in place.
            this.method_5942().method_6340();
            this.method_18799(class_243.field_1353);
            ticksLookedAt++;

            // The sound plays only when the counter goes from 0 to 1, so it repeats only after the
            // counter has fallen back to zero.
            if (ticksLookedAt == 1) {
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38068, class_3419.field_15251, 1.0f, 1.4f);
            }

            // 15 straight watched ticks reach the limit; with interruptions it takes longer, for
            // example 10 watched, then 3 unwatched (counter 7), then 8 more watched.
            if (ticksLookedAt >= 15) { // 0.75 seconds of being watched -> vanish
                if (method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(ModParticles.DISSONANCE_GLITCH, method_23317(), method_23318() + 1.0, method_23321(), 30, 0.4, 0.8, 0.4, 0.15);
                    serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879, class_3419.field_15251, 1.0f, 0.4f);
                }
                method_31472();
                return;
            }
        } else {
            if (ticksLookedAt > 0) ticksLookedAt--;
        }

        // 3. Haunt the nearest player every 2 seconds (40 ticks)
        if (this.field_6012 % 40 == 0 && method_37908() instanceof class_3218 serverWorld) {
            class_1657 tgtPlayer = method_37908().method_18460(this, 16.0);
            if (tgtPlayer != null) {
                // 1. Sound behind the player (1 in 5 chance)
                if (method_37908().method_8409().method_43048(5) == 0) {
                    // Subtracting twice the look vector places the sound 2 blocks behind the
                    // player horizontally; for a player at x = 10 looking along +x, the sound is
                    // at x = 8.
                    double px = tgtPlayer.method_23317() - tgtPlayer.method_5828(1.0f).field_1352 * 2.0;
                    double pz = tgtPlayer.method_23321() - tgtPlayer.method_5828(1.0f).field_1350 * 2.0;
                    serverWorld.method_43128(null, px, tgtPlayer.method_23318(), pz, class_3417.field_14921, class_3419.field_15251, 1.0f, 0.8f);
                }

                // 2. Interactive Sabotage (1 in 10 chance)
                if (method_37908().method_8409().method_43048(10) == 0) {
                    class_2338.class_2339 mutable = new class_2338.class_2339();
                    boolean sabotaged = false;
                    // Up to 20 random spots are tried, and the loop stops at the first one that
                    // changes something, so at most one block is affected per roll.
                    for (int i = 0; i < 20 && !sabotaged; i++) {
                        int rx = this.method_31477() + method_37908().method_8409().method_43048(10) - 5;
                        int ry = this.method_31478() + method_37908().method_8409().method_43048(6) - 3;
                        int rz = this.method_31479() + method_37908().method_8409().method_43048(10) - 5;
                        mutable.method_10103(rx, ry, rz);
                        class_2680 state = serverWorld.method_8320(mutable);
                        
                        // The checks run in order: the two block types that are broken by
                        // method_22352, then field_10034 (sounds only), then blocks tagged
                        // field_15495 (toggled), then air.
                        if (state.method_27852(class_2246.field_10336) || state.method_27852(class_2246.field_10099)) {
                            serverWorld.method_22352(mutable, true);
                            serverWorld.method_8396(null, mutable, class_3417.field_26955, class_3419.field_15245, 1.0f, 1.0f);
                            sabotaged = true;
                        } else if (state.method_27852(class_2246.field_10034)) {
                            serverWorld.method_8396(null, mutable, class_3417.field_14982, class_3419.field_15245, 1.0f, 0.8f);
                            serverWorld.method_8396(null, mutable, class_3417.field_14742, class_3419.field_15245, 0.5f, 0.5f);
                            sabotaged = true;
                        } else if (state.method_26164(class_3481.field_15495)) {
                            // Toggle the door open or closed
                            boolean isOpen = state.method_11654(class_2323.field_10945);
                            serverWorld.method_8501(mutable, state.method_11657(class_2323.field_10945, !isOpen));
                            // The sound depends on the state before the toggle: one sound when the
                            // door was open, the other when it was closed.
                            serverWorld.method_8396(null, mutable, isOpen ? class_3417.field_14541 : class_3417.field_14664, class_3419.field_15245, 1.0f, 0.8f);
                            sabotaged = true;
                        } else if (state.method_26215() && !DejaVuMod.isPosProtected(serverWorld, mutable)) {
                            class_2680 below = serverWorld.method_8320(mutable.method_10074());
                            if (below.method_26212(serverWorld, mutable.method_10074())) {
                                serverWorld.method_8501(mutable, ModBlocks.ORGANIC_ROT.method_9564());
                                serverWorld.method_8396(null, mutable, class_3417.field_14788, class_3419.field_15245, 1.0f, 0.5f);
                                sabotaged = true;
                            }
                        }
                    }
                }

                // 3. Fast teleport (1 in 30 chance)
                if (method_37908().method_8409().method_43048(30) == 0) {
                    class_243 look = tgtPlayer.method_5828(1.0f);
                    // The target is 5 blocks along the player's look plus or minus 4 on x and on z
                    // independently; for a player at x = 0 looking along +x, tx is 1 or 9.
                    double tx = tgtPlayer.method_23317() + look.field_1352 * 5.0 + (method_37908().method_8409().method_43056() ? 4.0 : -4.0);
                    double tz = tgtPlayer.method_23321() + look.field_1350 * 5.0 + (method_37908().method_8409().method_43056() ? 4.0 : -4.0);
                    class_2338 tgtPos = new class_2338(class_3532.method_15357(tx), class_3532.method_15357(tgtPlayer.method_23318()), class_3532.method_15357(tz));
                    // if space is air, teleport there
                    if (serverWorld.method_8320(tgtPos).method_26215() && serverWorld.method_8320(tgtPos.method_10084()).method_26215()) {
                        this.method_5859(tx, tgtPlayer.method_23318(), tz);
                        serverWorld.method_43128(null, tx, tgtPlayer.method_23318(), tz, class_3417.field_38061, class_3419.field_15251, 1.0f, 0.4f);
                    }
                }
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // On the side where method_8608() is true, the hit is reported as handled with no further
        // effect.
        if (method_37908().method_8608()) return true;
        
        // Any hit makes it burst into glitch particles and vanish
        if (method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(ModParticles.DISSONANCE_GLITCH, method_23317(), method_23318() + 1.0, method_23321(), 40, 0.4, 0.8, 0.4, 0.2);
            serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14713, class_3419.field_15251, 1.0f, 0.5f);
            
            // Increase player dissonance
            if (source.method_5529() instanceof class_1657 player) {
                ((DissonanceTracker) player).addDissonance(8);
                // Dissonance is added for any player attacker, but the sync is sent only when that
                // player is a class_3222.
                if (player instanceof class_3222 serverPlayer) {
                    DejaVuMod.syncDissonance(serverPlayer);
                }
            }
        }
        // Remove this entity
        method_31472();
        
        // Returns true for every hit of any amount, after removal; the superclass damage logic is
        // never called.
        return true;
    }
}
