/*
 * Per-tick player hook that runs just before tick calls class_1309.method_5773. In the
 * endless_maze dimension, on the side where method_8608() is true, it jitters the view within 24
 * blocks horizontally of (0.5, 0.5). At dissonance 80 or more, holding method_5715() sets
 * field_5960. Once a 20-tick cooldown has run out, it also moves the player two blocks down or
 * through a wall ahead. The move and its sound happen only on the class_3222 instance, but the
 * cooldown is set on both sides.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.data.DissonanceTracker;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityNoclipMixin extends class_1309 {

    /**
     * The constructor exists so the mixin compiles as a subclass of class_1309.
     */
    protected PlayerEntityNoclipMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Unique
    private int dejavu$phaseCooldown = 0;

    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5773()V"))
    private void checkNoclipDissonance(CallbackInfo ci) {
        if (dejavu$phaseCooldown > 0) {
            dejavu$phaseCooldown--;
        }

        // Endless Maze VHS / tracking distortion glitch
        if (method_37908().method_8608() && method_37908().method_27983().method_29177().equals(new class_2960("dejavu", "endless_maze"))) {
            // Squared horizontal distance to (0.5, 0.5), since the player's own Y is passed; 576
            // is 24 squared.
            double distSq = method_5649(0.5, method_23318(), 0.5);
            if (distSq < 576.0) {
                double dist = Math.sqrt(distSq);
                float ratio = (float) ((24.0 - dist) / 24.0);
                // Example: 12 blocks away gives ratio 0.5 and intensity 0.25, so shakeFactor is
                // 1.0 and each nudge is (random − 0.5) × 1.0.
                float intensity = ratio * ratio;

                // Random weak VHS camera shakes (jitter)
                if (method_37908().method_8409().method_43057() < 0.45f) {
                    float shakeFactor = intensity * 4.0f;
                    float xShake = (method_37908().method_8409().method_43057() - 0.5f) * shakeFactor;
                    float yShake = (method_37908().method_8409().method_43057() - 0.5f) * shakeFactor;
                    method_36456(method_36454() + xShake);
                    method_36457(method_36455() + yShake);
                }
            }
        }

        // Check if dissonance level is high enough to trigger phasing/noclip (80+)
        int dissonance = ((DissonanceTracker) this).getDissonance();
        if (dissonance >= 80) {
            if (this.method_5715()) {
                // field_5960 stays true for as long as dissonance and method_5715() both hold,
                // even between phases.
                this.field_5960 = true;

                if (dejavu$phaseCooldown == 0) {
                    // A pitch above 45 selects the downward phase; anything else, including
                    // looking up, tries the horizontal one.
                    if (method_36455() > 45.0f) {
                        // Looking down -> Fall through block
                        if (method_24828() && method_37908().method_8320(method_24515().method_10087(2)).method_26215()) {
                            // Teleport down 2 blocks, when the block there is empty
                            if (!method_37908().method_8608() && (Object) this instanceof class_3222 serverPlayer) {
                                serverPlayer.method_20620(
                                        serverPlayer.method_23317(),
                                        serverPlayer.method_23318() - 2.0,
                                        serverPlayer.method_23321()
                                );
                                serverPlayer.method_37908().method_43128(
                                        null,
                                        serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                                        class_3417.field_14879, class_3419.field_15248, 1.0f, 0.8f
                                );
                            }
                            // Set outside the class_3222 check so both sides wait the same 20
                            // ticks.
                            dejavu$phaseCooldown = 20; // 1 second cooldown
                        }
                    } else {
                        // Facing forward/horizontal -> Check if wall ahead
                        class_243 direction = method_5828(1.0f);
                        double targetX = method_23317() + (direction.field_1352 * 1.5);
                        double targetY = method_23318();
                        double targetZ = method_23321() + (direction.field_1350 * 1.5);

                        // Probes 1.5 blocks ahead at Y + 0.8, using only the horizontal parts of
                        // the look vector. Example: at x = 10.0 looking along +X, the probe is
                        // block x 11 and the landing is x 12 (10 + 2.2 = 12.2).
                        class_2338 frontBlock = new class_2338((int) Math.floor(targetX), (int) Math.floor(targetY + 0.8), (int) Math.floor(targetZ));

                        // If there's a wall ahead, teleport through it
                        if (!method_37908().method_8320(frontBlock).method_26215()) {
                            double phaseX = method_23317() + (direction.field_1352 * 2.2);
                            double phaseZ = method_23321() + (direction.field_1350 * 2.2);
                            class_2338 phaseLanding = new class_2338((int) Math.floor(phaseX), (int) Math.floor(targetY), (int) Math.floor(phaseZ));

                            // Check landing spot and the block above it are empty
                            if (method_37908().method_8320(phaseLanding).method_26215() && method_37908().method_8320(phaseLanding.method_10084()).method_26215()) {
                                if (!method_37908().method_8608() && (Object) this instanceof class_3222 serverPlayer) {
                                    serverPlayer.method_20620(phaseX, targetY, phaseZ);
                                    serverPlayer.method_37908().method_43128(
                                            null,
                                            phaseX, targetY, phaseZ,
                                            class_3417.field_14879, class_3419.field_15248, 1.0f, 0.8f
                                    );
                                }
                                dejavu$phaseCooldown = 20; // 1 second cooldown
                            }
                        }
                    }
                }
            } else {
                // Outside phasing, field_5960 is cleared unless method_7325() holds, so that state
                // keeps its own value.
                if (!method_7325()) {
                    this.field_5960 = false;
                }
            }
        } else {
            if (!method_7325()) {
                this.field_5960 = false;
            }
        }
    }

}
