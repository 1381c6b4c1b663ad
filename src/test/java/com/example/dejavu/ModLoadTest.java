/*
 * Starts the game once and looks up each kind of mod content by its dejavu id in the matching
 * registry. Each lookup must return the very object held in the mod's static fields; the test also
 * checks the command node and an entity built from the shadow type.
 */
package com.example.dejavu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.entity.ShadowPlayerEntity;
import com.example.dejavu.registry.*;
import com.example.dejavu.world.MazeChunkGenerator;
import net.minecraft.*;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

// J1: the loader reads fabric.mod.json and DejaVuMod.onInitialize fills the registries and registers the command.
class ModLoadTest {
    /**
     * Builds an id in the dejavu namespace.
     */
    static class_2960 id(String path) { return new class_2960("dejavu", path); }

    @Test
    void modInitializerRegistersEverything() {
        Game game = Game.start();
        assertSame(ModBlocks.FROST_LANTERN, class_7923.field_41175.get(id("frost_lantern")));
        // The block's item form wraps that same block object.
        assertSame(ModBlocks.FROST_LANTERN, ((class_1747) class_7923.field_41178.get(id("frost_lantern"))).getBlock());
        assertSame(ModItems.CHRONO_DIAL, class_7923.field_41178.get(id("chrono_dial")));
        assertSame(ModParticles.RESONANCE_PULSE, class_7923.field_41180.get(id("resonance_pulse")));
        assertSame(ModEntities.SHADOW_PLAYER, class_7923.field_41177.get(id("shadow_player")));
        // The shadow's default attribute table sets field_23719 to 0.25.
        assertEquals(0.25, class_5132.of(ModEntities.SHADOW_PLAYER).get(class_5134.field_23719));
        assertSame(ModItemGroups.DEJAVU_GROUP, class_7923.field_44687.get(id("dejavu_group")));
        assertSame(MazeChunkGenerator.CODEC, class_7923.field_41157.get(id("maze_chunk_generator")));
        assertNotNull(game.server.getCommandDispatcher().getRoot().getChild("dissonance"));
        assertInstanceOf(ShadowPlayerEntity.class, ModEntities.SHADOW_PLAYER.method_5883(game.world()));
    }
}
