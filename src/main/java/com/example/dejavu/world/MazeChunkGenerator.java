/*
 * Fills each chunk with ModBlocks blocks using only each column's world x and z, so the same
 * column always gets the same blocks. Columns within 12 blocks of the origin become a flat floor
 * at y 58 with a beacon at the origin and a jagged rim. All other columns get a floor that follows
 * sine and cosine hills, with occasional wall spires or pillars picked by an integer hash. The
 * carver, feature and region hooks do nothing, and the height and column queries return fixed
 * answers without reading the built chunk.
 */
package com.example.dejavu.world;

import com.example.dejavu.registry.ModBlocks;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_7138;

public class MazeChunkGenerator extends class_2794 {
    /**
     * Serializes only the biome source, under the key "biome_source", and rebuilds the generator
     * through the one-argument constructor.
     */
    public static final Codec<MazeChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098)
            ).apply(instance, MazeChunkGenerator::new)
    );

    public MazeChunkGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    /**
     * Empty the vanilla carvers so they don't cut holes
     */
    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 randomState, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {}

    /**
     * No feature or structure placement
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 randomState, class_2791 chunk) {}

    @Override
    public void method_12107(class_3233 region) {}

    @Override
    public int method_33730() { return 0; }

    @Override
    public int method_12104() { return 256; }

    @Override
    public int method_16398() { return 0; }

    /**
     * Generate deterministic terrain around a spawn platform, with sparse spires.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 randomState, class_5138 structureAccessor, class_2791 chunk) {
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();

        // One mutable position is reset and passed to every block placement, so no position object
        // is allocated per block.
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;

                // Spawn safe zone
                double distFromCenter = Math.hypot(worldX, worldZ);
                // The distance is measured from the world origin, not from the chunk, so the safe
                // zone is one disc spread over the chunks near 0,0.
                if (distFromCenter < 12.0) {
                    // Start Beacon Block at 0, 59, 0
                    if (distFromCenter < 3.0) {
                        // Only the origin column gets the beacon at 59, on top of the floor at 58.
                        // The other two branches place the same floor block.
                        if (worldX == 0 && worldZ == 0) {
                            chunk.method_12010(mutable.method_10103(worldX, 58, worldZ), ModBlocks.GLITCH_FLOOR.method_9564(), false);
                            chunk.method_12010(mutable.method_10103(worldX, 59, worldZ), ModBlocks.GLITCH_BEACON.method_9564(), false);
                        } else {
                            // Safe floor
                            chunk.method_12010(mutable.method_10103(worldX, 58, worldZ), ModBlocks.GLITCH_FLOOR.method_9564(), false);
                        }
                    } else {
                        chunk.method_12010(mutable.method_10103(worldX, 58, worldZ), ModBlocks.GLITCH_FLOOR.method_9564(), false);
                    }
                    
                    // Jagged rim around the safe zone
                    for (int y = 58; y < 62; y++) {
                        // sin(y)*2 is about 1.98, 1.27, -0.61 and -1.93 for y 58 to 61. So the rim
                        // starts past a distance of 8.02 at y 58 but only past 11.93 at y 61,
                        // which gives the wall an uneven top just inside the radius of 12.
                        if (distFromCenter + Math.sin(y) * 2 > 10) { // jagged edge breakout
                            chunk.method_12010(mutable.method_10103(worldX, y, worldZ), ModBlocks.GLITCH_FLOOR.method_9564(), false);
                        }
                    }
                } else {
                    // Rolling hills
                    double elevation = Math.sin(worldX * 0.1) * 3 + Math.cos(worldZ * 0.1) * 3;
                    double jagged = (Math.sin(worldX * 0.5) * Math.cos(worldZ * 0.5)) * 2;

                    // elevation lies in -6..6 and jagged in -2..2, so truncation keeps floorY
                    // within 52..68. For example, at x 12, z 0: 2.80 + 3 - 0.56 = 5.24, so floorY
                    // is 65 and ground fills y 62..65.
                    int floorY = 60 + (int)(elevation + jagged);

                    // Solid ground, four blocks deep
                    for (int y = floorY - 3; y <= floorY; y++) {
                        chunk.method_12010(mutable.method_10103(worldX, y, worldZ), ModBlocks.GLITCH_FLOOR.method_9564(), false);
                    }

                    // Spires of glitch wall
                    // Very sparse based on hash
                    int hash = Math.abs(hash(worldX, worldZ));
                    // Multiples of 300 are tested first, so a hash such as 600 becomes a spire of
                    // height 10 + (2 % 15) = 12. A hash of 400 fails this test and becomes a
                    // pillar. Spire heights range from 10 to 24.
                    if (hash % 300 == 0) {
                        // A jagged spire
                        int spireHeight = 10 + ((hash / 300) % 15);
                        for (int y = floorY + 1; y <= floorY + spireHeight; y++) {
                            chunk.method_12010(mutable.method_10103(worldX, y, worldZ), ModBlocks.GLITCH_WALL.method_9564(), false);
                        }
                    } else if (hash % 200 == 0) {
                        // Short two-block pillar
                        chunk.method_12010(mutable.method_10103(worldX, floorY + 1, worldZ), ModBlocks.GLITCH_WALL.method_9564(), false);
                        chunk.method_12010(mutable.method_10103(worldX, floorY + 2, worldZ), ModBlocks.GLITCH_WALL.method_9564(), false);
                    }
                }
            }
        }

        // All blocks are placed before returning, so the future is already complete.
        return CompletableFuture.completedFuture(chunk);
    }

    private int hash(int x, int z) {
        // Multiplication binds tighter than XOR, so this is (x·c1) XOR (z·c2) XOR c3. The later
        // shift-and-multiply rounds mix high bits into low bits before the value is cut to an int.
        // The result depends only on x and z, not on the world seed.
        long h = (long)x * 307988839L ^ (long)z * 910715473L ^ 0x9e3779b9L;
        h = (h ^ (h >>> 16)) * 2246822507L;
        h = (h ^ (h >>> 13)) * 3266489909L;
        return (int)(h ^ (h >>> 16));
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 randomState) {
        // Fixed height regardless of terrain
        return 68; 
    }

    @Override
    public void method_40450(List<String> text, class_7138 randomState, class_2338 pos) {
        text.add("Dimension: Endless Maze Generator");
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 randomState) {
        // Builds a column from the world's lowest y with an empty block array, so queries see no
        // blocks in it.
        return new class_4966(world.method_31607(), new class_2680[0]);
    }
}
