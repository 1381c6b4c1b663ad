/*
 * Creates and registers the mod's items as static fields under the dejavu namespace, each with a
 * stack limit set through FabricItemSettings. registerModItems only logs, but calling it forces
 * the class to initialize and so runs every registration.
 */
package com.example.dejavu.registry;

import com.example.dejavu.DejaVuMod;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * Stacks to 16; DISSONANCE_CRYSTAL, ROT and FROST_TALISMAN are plain class_1792 instances with
     * no behaviour of their own.
     */
    public static final class_1792 DISSONANCE_CRYSTAL = registerItem("dissonance_crystal",
            new class_1792(new FabricItemSettings().maxCount(16)));

    public static final class_1792 CHRONO_DIAL = registerItem("chrono_dial",
            new ChronoDialItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 ROT = registerItem("rot",
            new class_1792(new FabricItemSettings().maxCount(64)));

    public static final class_1792 FROST_TALISMAN = registerItem("frost_talisman",
            new class_1792(new FabricItemSettings().maxCount(1)));

    /**
     * Limited to one per stack, so a single use in HeartOfResonanceItem empties the stack unless
     * field_7477 is set.
     */
    public static final class_1792 HEART_OF_RESONANCE = registerItem(
            "heart_of_resonance",
            new HeartOfResonanceItem(
                    new FabricItemSettings()
                            .maxCount(1)
                            .rarity(class_1814.field_8904)
            )
    );

    private static class_1792 registerItem(String name, class_1792 item) {
        // Returns the result of method_10230, so each field holds the registered item.
        return class_2378.method_10230(class_7923.field_41178, new class_2960("dejavu", name), item);
    }

    public static void registerModItems() {
        DejaVuMod.LOGGER.info("Registering items for dejavu");
    }
}
