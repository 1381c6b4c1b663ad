/*
 * Server-side decay that acts on one in ten chunk ticks by picking one random non-air block in the
 * chunk. If the player found by method_18459 for that spot has dissonance 10 or more and
 * DejaVuMod.isPosProtected returns false, the block is replaced with a rot block. Four tiers
 * unlock at 10, 26, 51 and 76. Each tier turns its own list of blocks and tags into ORGANIC_ROT,
 * the rotted plants, SOIL_ROT, STAGNANT_ROT or HARD_ROT.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.DejaVuMod;
import com.example.dejavu.registry.ModBlocks;

import java.util.Random;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public class WorldDecayMixin {

    /**
     * One java.util.Random per world instance, separate from the world's own random source.
     */
    private final Random random = new Random();

    @Inject(method = "tickChunk", at = @At("TAIL"))
    private void onTickChunk(class_2818 chunk, int randomTickSpeed, CallbackInfo ci) {
        class_3218 world = (class_3218) (Object) this;
        class_1923 chunkPos = chunk.method_12004();

        // 1/10 chance to roll a random block decay tick
        if (random.nextInt(10) != 0) return;

        // x and z are offsets of 0 to 15 from method_8326 and method_8328; y is drawn from
        // method_31607 up to method_31607 + method_31605 − 1.
        int x = chunkPos.method_8326() + random.nextInt(16);
        int z = chunkPos.method_8328() + random.nextInt(16);
        int y = world.method_31607() + random.nextInt(world.method_31605());

        class_2338 pos = new class_2338(x, y, z);
        class_2680 state = world.method_8320(pos);

        if (state.method_26215()) return; // Skip air

        // The -1.0 range is passed as is; when no player is returned, nothing decays.
        class_1657 player = world.method_18459(x, y, z, -1.0D, false);
        if (player == null) return;

        int dissonance = DejaVuMod.getDissonance(player);
        // Below 10 every tier is off, so returning here also skips the protection lookup.
        if (dissonance < 10) return;

        if (DejaVuMod.isPosProtected(world, pos)) return;

        // 1. Organic rot (Lvl 10+)
        if (dissonance >= 10) {
            // Organic ground turning putrid
            if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10503) || state.method_27852(class_2246.field_9988) || state.method_27852(class_2246.field_10539)) {
                world.method_8652(pos, ModBlocks.ORGANIC_ROT.method_9564(), 18);
            }
            // Vegetal conversions (Yielding Rotted Vegetation)
            else if (state.method_27852(class_2246.field_10479)) {
                world.method_8652(pos, ModBlocks.ROTTED_GRASS.method_9564(), 18);
            }
            else if (state.method_27852(class_2246.field_10214)) {
                world.method_8652(pos, ModBlocks.ROTTED_TALL_GRASS.method_9564(), 18);
            }
            else if (state.method_27852(class_2246.field_10112)) {
                world.method_8652(pos, ModBlocks.ROTTED_FERN.method_9564(), 18);
            }
            else if (state.method_26164(class_3481.field_15480)) {
                // Flowers are matched by the tag class_3481.field_15480 rather than by a single
                // block, so any block in that tag becomes ROTTED_FLOWER.
                world.method_8652(pos, ModBlocks.ROTTED_FLOWER.method_9564(), 18);
            }
        }

        // 2. Soil rot (Lvl 26+)
        if (dissonance >= 26) {
            if (state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10431) || state.method_27852(class_2246.field_10161)) {
                world.method_8652(pos, ModBlocks.SOIL_ROT.method_9564(), 18);
            }
        }

        // 3. Stagnant rot (Lvl 51+)
        if (dissonance >= 51) {
            if (state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164) || state.method_27852(class_2246.field_10034) ||
                    state.method_27852(class_2246.field_10181) || state.method_27852(class_2246.field_9980) || state.method_27852(class_2246.field_10033) ||
                    state.method_26164(class_3481.field_15495)) {
                world.method_8652(pos, ModBlocks.STAGNANT_ROT.method_9564(), 18);
            }
        }

        // 4. Hard rot breakdown (Lvl 76+)
        if (dissonance >= 76) {
            if (state.method_27852(class_2246.field_10340) || state.method_27852(class_2246.field_28888) || state.method_27852(class_2246.field_10515) ||
                    state.method_27852(class_2246.field_10471) || state.method_27852(class_2246.field_10540) ||
                    state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_23062) ||
                    state.method_26164(class_3481.field_28989) || state.method_26164(class_3481.field_28990) || state.method_26164(class_3481.field_28991) ||
                    state.method_26164(class_3481.field_29194) || state.method_26164(class_3481.field_29195)) {
                world.method_8652(pos, ModBlocks.HARD_ROT.method_9564(), 18);
            }
        }
    }

}
