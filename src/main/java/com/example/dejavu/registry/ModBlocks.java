/*
 * Creates and registers every block of the mod as static fields, each paired with a block item
 * under the same id, so the fields are ready as soon as the class is initialized. Each definition
 * copies the settings of an existing class_2246 block and then overrides strength, light,
 * collision or opacity. registerModBlocks only logs, but calling it triggers class initialization,
 * which runs all these registrations in declaration order.
 */
package com.example.dejavu.registry;

import com.example.dejavu.DejaVuMod;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2320;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlocks {

    /**
     * ResonanceCrystalBlock adds the random particle effect; luminance is 8 here versus 15 on
     * GLITCH_BEACON, and unlike the beacon this block requires a tool.
     */
    public static final class_2248 GLITCH_WALL = registerBlock("glitch_wall",
            new ResonanceCrystalBlock(FabricBlockSettings.copyOf(class_2246.field_10340).luminance(8).strength(4.0f).requiresTool()));

    /**
     * Same base and strength as GLITCH_WALL without light, but a plain class_2248, so it emits no
     * particles.
     */
    public static final class_2248 GLITCH_FLOOR = registerBlock("glitch_floor",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10340).strength(4.0f).requiresTool()));

    public static final class_2248 GLITCH_BEACON = registerBlock("glitch_beacon",
            new ResonanceCrystalBlock(FabricBlockSettings.copyOf(class_2246.field_10033).luminance(15).strength(3.0f).nonOpaque()));

    /**
     * The five RotBlock variants share the contact damage of RotBlock and differ only in the
     * copied base block and in strength, from 0.5 to 2.0.
     */
    public static final class_2248 ORGANIC_ROT = registerBlock("organic_rot",
            new RotBlock(FabricBlockSettings.copyOf(class_2246.field_10566).strength(0.5f)));

    public static final class_2248 WOOD_ROT = registerBlock("wood_rot",
            new RotBlock(FabricBlockSettings.copyOf(class_2246.field_10126).strength(1.0f)));

    public static final class_2248 SOIL_ROT = registerBlock("soil_rot",
            new RotBlock(FabricBlockSettings.copyOf(class_2246.field_10566).strength(0.5f)));

    public static final class_2248 HARD_ROT = registerBlock("hard_rot",
            new RotBlock(FabricBlockSettings.copyOf(class_2246.field_10340).strength(2.0f)));

    public static final class_2248 STAGNANT_ROT = registerBlock("stagnant_rot",
            new RotBlock(FabricBlockSettings.copyOf(class_2246.field_37576).strength(0.5f)));

    /**
     * The rotted plants all use noCollision and breakInstantly; grass, fern and flower use
     * class_2261, and tall grass uses class_2320.
     */
    public static final class_2248 ROTTED_GRASS = registerBlock("rotted_grass",
            new class_2261(FabricBlockSettings.copyOf(class_2246.field_10479).noCollision().breakInstantly()));

    public static final class_2248 ROTTED_TALL_GRASS = registerBlock("rotted_tall_grass",
            new class_2320(FabricBlockSettings.copyOf(class_2246.field_10214).noCollision().breakInstantly()));

    public static final class_2248 ROTTED_FERN = registerBlock("rotted_fern",
            new class_2261(FabricBlockSettings.copyOf(class_2246.field_10112).noCollision().breakInstantly()));

    public static final class_2248 ROTTED_FLOWER = registerBlock("rotted_flower",
            new class_2261(FabricBlockSettings.copyOf(class_2246.field_10449).noCollision().breakInstantly()));

    /**
     * The rotted crops are plain class_2248 blocks, so they take the copied settings but not the
     * behaviour of the block class those settings came from.
     */
    public static final class_2248 ROTTED_WHEAT = registerBlock("rotted_wheat",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10293).noCollision().breakInstantly()));

    public static final class_2248 ROTTED_CARROTS = registerBlock("rotted_carrots",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10609).noCollision().breakInstantly()));

    public static final class_2248 ROTTED_POTATOES = registerBlock("rotted_potatoes",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10247).noCollision().breakInstantly()));

    public static final class_2248 ROTTED_BEETROOTS = registerBlock("rotted_beetroots",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10341).noCollision().breakInstantly()));

    /**
     * FrostLanternBlock records its position in LanternSavedData, so placing or breaking this
     * block also updates saved world data.
     */
    public static final class_2248 FROST_LANTERN = registerBlock("frost_lantern",
            new FrostLanternBlock(FabricBlockSettings.copyOf(class_2246.field_22110).luminance(10).strength(3.5f).nonOpaque()));

    // Registers the block together with its block item under the same id
    private static class_2248 registerBlock(String name, class_2248 block) {
        // Every id is namespaced dejavu, so glitch_wall becomes dejavu:glitch_wall for both the
        // block and its item.
        class_2960 id = new class_2960("dejavu", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // The class_1747 wraps the block instance registered on the line above and uses default
        // FabricItemSettings.
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new FabricItemSettings()));
        return block;
    }

    /**
     * Called only to load the class, which runs the field initializers above.
     */
    public static void registerModBlocks() {
        DejaVuMod.LOGGER.info("Registering blocks for dejavu");
    }
}
