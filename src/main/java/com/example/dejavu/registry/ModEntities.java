/*
 * Registers the shadow player entity type while the class initializes. registerModEntities then
 * gives it the attribute set from ShadowPlayerEntity.createShadowAttributes; because that method
 * reads SHADOW_PLAYER, the type is registered before its attributes.
 */
package com.example.dejavu.registry;

import com.example.dejavu.entity.ShadowPlayerEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    public static final class_1299<ShadowPlayerEntity> SHADOW_PLAYER = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("dejavu", "shadow_player"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, ShadowPlayerEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .build()
    );

    public static void registerModEntities() {
        FabricDefaultAttributeRegistry.register(SHADOW_PLAYER, ShadowPlayerEntity.createShadowAttributes());
    }
}
