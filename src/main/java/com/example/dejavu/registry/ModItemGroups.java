/*
 * Builds a creative item group with an icon, a translated title and an entry list, then registers
 * it under dejavu:dejavu_group. The group object exists as soon as the class initializes, but it
 * only joins the registry when registerItemGroups is called.
 */
package com.example.dejavu.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {

    public static final class_1761 DEJAVU_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.DISSONANCE_CRYSTAL))
            .method_47321(class_2561.method_43471("itemGroup.dejavu.group"))
            .method_47317((context, entries) -> {
                // Entries go in this order: the two starting items, the glitch blocks, the rot
                // blocks, the rotted crops and plants, then the frost and resonance entries, and
                // ROT last.
                entries.method_45421(ModItems.DISSONANCE_CRYSTAL);
                entries.method_45421(ModItems.CHRONO_DIAL);

                entries.method_45421(ModBlocks.GLITCH_WALL);
                entries.method_45421(ModBlocks.GLITCH_FLOOR);
                entries.method_45421(ModBlocks.GLITCH_BEACON);

                entries.method_45421(ModBlocks.ORGANIC_ROT);
                entries.method_45421(ModBlocks.SOIL_ROT);
                entries.method_45421(ModBlocks.STAGNANT_ROT);
                entries.method_45421(ModBlocks.HARD_ROT);
                entries.method_45421(ModBlocks.WOOD_ROT);

                entries.method_45421(ModBlocks.ROTTED_WHEAT);
                entries.method_45421(ModBlocks.ROTTED_CARROTS);
                entries.method_45421(ModBlocks.ROTTED_POTATOES);
                entries.method_45421(ModBlocks.ROTTED_BEETROOTS);
                entries.method_45421(ModBlocks.ROTTED_GRASS);
                entries.method_45421(ModBlocks.ROTTED_TALL_GRASS);
                entries.method_45421(ModBlocks.ROTTED_FERN);
                entries.method_45421(ModBlocks.ROTTED_FLOWER);

                entries.method_45421(ModBlocks.FROST_LANTERN);
                entries.method_45421(ModItems.FROST_TALISMAN);
                entries.method_45421(ModItems.HEART_OF_RESONANCE);

                entries.method_45421(ModItems.ROT);
            })
            .method_47324();

    public static void registerItemGroups() {
        // The group is registered with the same dejavu namespace used by ModItems and ModBlocks.
        class_2378.method_10230(class_7923.field_44687, new class_2960("dejavu", "dejavu_group"), DEJAVU_GROUP);
    }
}
