/*
 * Takes shadow players through four endings: removal near a lantern, removal after a preset
 * field_6012 and a seeded random roll, death from one attack, and clearing a single block when
 * walled in. heard checks the world's recorded sounds, so later checks also see sounds left over
 * from earlier steps.
 */
package com.example.dejavu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.entity.ShadowPlayerEntity;
import com.example.dejavu.registry.*;
import net.minecraft.*;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

class ShadowPlayerTest {
    Game g = Game.start();
    class_3218 w = g.world();

    /**
     * Spawns at y 64 so the test varies only x and z.
     */
    ShadowPlayerEntity s(double x, double z) { return g.spawn(ModEntities.SHADOW_PLAYER, x, 64, z); }

    boolean heard(class_3414 k) { return w.getData().sounds.stream().anyMatch(o -> o.sound() == k); }

    @Test
    void shadow() {
        g.place(new class_2338(99, 64, 0), ModBlocks.FROST_LANTERN);
        // A shadow 5 blocks from a lantern is removed within one tick, with sound field_15102.
        ShadowPlayerEntity e = s(104, 0);
        g.tick(1);
        assertTrue(e.isRemoved() && heard(class_3417.field_15102));

        g.look(0, 0);
        e = s(0.5, 5.5);
        // With field_6012 preset to 25, the shadow survives 14 ticks and plays field_38068; after
        // the world random is reseeded with 0, the next tick removes it without field_14921.
        e.field_6012 = 25;
        g.tick(14);
        assertFalse(e.isRemoved());
        assertTrue(heard(class_3417.field_38068));
        w.method_8409().setSeed(0);
        g.tick(1);
        assertTrue(e.isRemoved());
        assertFalse(heard(class_3417.field_14921));

        DissonanceTracker d = (DissonanceTracker) g.player, c = (DissonanceTracker) Game.client.field_1724;
        int v = d.getDissonance();
        e = s(5, 0);
        // A single hit kills it and raises the player's dissonance by 8, which reaches the client
        // after one client tick.
        assertTrue(g.attack(e, 1));
        Game.client.tick();
        assertTrue(e.isRemoved());
        assertEquals(v + 8, d.getDissonance());
        assertEquals(v + 8, c.getDissonance());

        e = s(5, 0);
        // Walls the next shadow inside a 10×6×10 box of field_10336; after its field_26955 sound,
        // exactly one block in the box is air.
        for (int x = 0; x < 10; x++) for (int y = 61; y < 67; y++) for (int z = -5; z < 5; z++) w.method_8501(new class_2338(x, y, z), class_2246.field_10336.method_9564());
        for (int i = 0; i < 9999 && !heard(class_3417.field_26955); i++) g.tick(1);
        int n = 0;
        for (int x = 0; x < 10; x++) for (int y = 61; y < 67; y++) for (int z = -5; z < 5; z++) if (w.method_8320(new class_2338(x, y, z)).method_26215()) n++;
        assertEquals(1, n);
    }
}
