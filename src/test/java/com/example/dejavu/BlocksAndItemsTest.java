/*
 * Exercises the mod's blocks and items through the Game harness: each test calls Game.start(),
 * acts through its helpers (place, tick, useItem, give) and then reads back the world's recorded
 * particles and sounds, the lantern saved data and the player's state. The helpers count and pose
 * reduce that record to one number or one string, so each assertion compares plain values.
 */
package com.example.dejavu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.data.*;
import com.example.dejavu.registry.*;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

class BlocksAndItemsTest {
    static final class_1268 M = class_1268.field_5808;
    static final class_2248 L = ModBlocks.FROST_LANTERN;

    /**
     * Matches types with ==, so only the exact registered particle object counts; the total covers
     * everything recorded in the world's data so far, not a single tick.
     */
    static long count(class_3218 w, Object type) { return w.getData().particles.stream().filter(q -> q.type() == type).count(); }

    /**
     * Joins the position and then the two rotation values with spaces, giving strings such as
     * "(7.0, 64.0, 7.0) 30.0 10.0" as compared in chronoDial.
     */
    static String pose(class_3222 p) { return p.method_19538() + " " + p.method_36454() + " " + p.method_36455(); }

    @Test
    void frostLantern() {
        Game g = Game.start();
        class_3218 w = g.world();
        // near sits 5 blocks along x, inside the 8-block reach checked below; far is offset by 6
        // in both y and z.
        class_2338 l = new class_2338(4, 64, 4), near = l.add(5, 0, 0), far = l.add(0, 6, 6);
        g.place(l, L);
        LanternSavedData d = LanternSavedData.getServerState(w);
        // Lanterns are grouped under the chunk position built from their block position, and each
        // key holds the set of lantern positions in that chunk.
        assertEquals(Map.of(new class_1923(l), Set.of(l)), d.lanterns);
        assertTrue(d.isDirty());
        // Protection reaches exactly 8 blocks along x from the lantern: offset 8 is covered and
        // offset 9 is not.
        assertTrue(DejaVuMod.isPosProtected(w, l.add(8, 0, 0)));
        assertFalse(DejaVuMod.isPosProtected(w, l.add(9, 0, 0)));
        g.place(near, ModBlocks.HARD_ROT);
        g.place(far, ModBlocks.SOIL_ROT);
        // Within 40 ticks the hard rot 5 blocks away turns to air, while the soil rot at the far
        // offset is left in place.
        g.tick(40);
        assertTrue(w.method_8320(near).method_26215());
        assertSame(ModBlocks.SOIL_ROT, w.method_8320(far).method_26204());
        // The effect is centred on the cleared block: block (9, 64, 4) plus 0.5 on each axis gives
        // 9.5, 64.5, 4.5, with a count of 5.
        assertTrue(w.getData().particles.contains(new class_1937.Particle(class_2398.field_11237, 9.5, 64.5, 4.5, 5)));
        assertTrue(w.getData().sounds.stream().anyMatch(s -> s.sound() == class_3417.field_15102 && s.x() == 9.5));
        g.tick(200);
        // Pulse particles pile up over all 240 ticks, and the total must be a positive multiple of
        // 151.
        long n = count(w, ModParticles.RESONANCE_PULSE);
        assertTrue(n > 0 && n % 151 == 0, "" + n);
        // Breaking the lantern removes the whole chunk entry, so the map ends up empty rather than
        // holding an empty set, and the protection goes with it.
        g.breakBlock(l);
        assertTrue(d.lanterns.isEmpty());
        assertFalse(DejaVuMod.isPosProtected(w, l.add(8, 0, 0)));
        class_2338 m = new class_2338(-6, 64, 4);
        // Setting the block state directly, without the place helper, still registers the lantern,
        // here under the chunk of a negative-x position.
        w.method_8501(m, L.method_9564());
        assertTrue(DejaVuMod.isPosProtected(w, m.add(0, 0, 8)));
        assertEquals(Set.of(m), d.lanterns.get(new class_1923(m)));
    }

    @Test
    void savedLanterns() {
        Game g = Game.start();
        class_3218 w = g.world();
        // The two lanterns lie far apart and one has negative coordinates, so they fall in
        // different chunks and must round-trip as two separate keys.
        class_2338 a = new class_2338(-20, -5, 37), b = new class_2338(100, 200, -3);
        g.place(a, L);
        g.place(b, L);
        LanternSavedData d = LanternSavedData.getServerState(w);
        // Reloading must build a new data object from storage rather than return the cached one,
        // and that new object must carry both entries.
        w.reloadSavedData();
        LanternSavedData e = LanternSavedData.getServerState(w);
        assertNotSame(d, e);
        assertEquals(Map.of(new class_1923(a), Set.of(a), new class_1923(b), Set.of(b)), e.lanterns);
    }

    @Test
    void rotBlocks() {
        Game g = Game.start();
        class_3222 p = g.player;
        List<class_2248> rots = List.of(ModBlocks.ORGANIC_ROT, ModBlocks.WOOD_ROT, ModBlocks.SOIL_ROT, ModBlocks.HARD_ROT, ModBlocks.STAGNANT_ROT);
        // Each rot block costs exactly one health point, so after the i-th step health is 19 - i
        // (17 after the third block), and it leaves field_5899 at amplifier 1 with 39 ticks
        // remaining.
        for (int i = 0; i < 5; i++) {
            class_2338 pos = new class_2338(i * 3, 63, 0);
            g.place(pos, rots.get(i));
            g.stepOn(pos);
            assertEquals(19 - i, p.method_6032());
            assertTrue(p.lastDamageSource.method_49708(class_8111.MAGIC));
            class_1293 e = p.getStatusEffect(class_1294.field_5899);
            assertEquals(1, e.getAmplifier());
            assertEquals(39, e.getDuration());
        }
        // The client player object does not report the effect that was given to g.player.
        assertFalse(Game.client.field_1724.method_6059(class_1294.field_5899));
    }

    @Test
    void crystalBlocks() {
        Game g = Game.start();
        // Fills a 4×4×4 cube: x is i & 3, y is 65 plus bits 2 and 3 of i, and z is i >> 4. The
        // first 32 blocks (z 0 and 1) are walls and the rest (z 2 and 3) are beacons; for example,
        // i = 37 gives x 1, y 66, z 2, a beacon.
        for (int i = 0; i < 64; i++) g.place(new class_2338(i & 3, 65 + (i >> 2 & 3), i >> 4), i < 32 ? ModBlocks.GLITCH_WALL : ModBlocks.GLITCH_BEACON);
        // Ticks only Game.client, 300 times, without advancing the server through g.tick.
        for (int i = 0; i < 300; i++) Game.client.tick();
        long[] n = new long[2];
        // Sorts each pulse by z divided by 2: z below 2 goes to n[0] (walls) and z from 2 up to 4
        // goes to n[1] (beacons).
        g.world().getData().particles.forEach(q -> { if (q.type() == ModParticles.RESONANCE_PULSE) n[(int) q.z() / 2]++; });
        // The bounds are loose: each group must land between 26 and 94 pulses, not on an exact
        // count.
        assertTrue(n[0] > 25 && n[0] < 95 && n[1] > 25 && n[1] < 95, Arrays.toString(n));
    }

    @Test
    void chronoDial() {
        Game g = Game.start();
        class_3222 p = g.player;
        g.give(new class_1799(ModItems.CHRONO_DIAL), M);
        // With no recorded history yet, the first use returns field_5811.
        assertEquals(class_1269.field_5811, g.useItem(M));
        g.teleport(5, 64, 5);
        g.tick(1);
        g.teleport(7, 64, 7);
        g.look(30, 10);
        g.tick(1);
        // Moves the player into the field_25180 world partway through the history; the rewind must
        // bring them back to field_25179.
        p.method_14251(g.world(class_1937.field_25180), 1, 70, 1, 0, 0);
        g.tick(99);
        // Health is lowered to 5 so that the rewind's restore to 20 can be seen.
        p.method_6033(5);
        assertEquals(class_1269.field_5812, g.useItem(M));
        assertSame(g.world(class_1937.field_25179), g.world());
        assertEquals(20, p.method_6032());
        // After a rewind the item waits 600 ticks and the player's timeline is emptied. The
        // restored pose is the second sample taken in the first world, (7, 64, 7) facing 30/10,
        // not the earlier (5, 64, 5) one.
        assertEquals(600, p.method_7357().getRemaining(ModItems.CHRONO_DIAL));
        assertEquals("[action bar] §b[Chrono-Dial] §7Timeline rewound by 5 seconds.", p.messages.get(p.messages.size() - 1));
        assertTrue(ChronoDialItem.TIMELINE.get(p.method_5667()).isEmpty());
        assertEquals("(7.0, 64.0, 7.0) 30.0 10.0", pose(p));
        // Waiting the full 600 ticks lets the cooldown expire; the player idles at the restored
        // pose the whole time, which refills the history with that pose.
        g.tick(600);
        g.teleport(2, 64, 2);
        g.look(0, 0);
        g.tick(1);
        assertEquals(class_1269.field_5812, g.useItem(M));
        // The rewind reaches back past the single tick spent at (2, 64, 2) and lands on the idle
        // pose.
        assertEquals("(7.0, 64.0, 7.0) 30.0 10.0", pose(p));
    }

    @Test
    void heartOfResonance() {
        Game g = Game.start();
        class_3222 p = g.player;
        List<class_1291> bad = List.of(class_1294.field_38092, class_1294.field_5919, class_1294.field_5920, class_1294.field_5899);
        for (boolean creative : new boolean[] {false, true}) {
            // Runs the same use twice, once with field_7477 off and once with it on.
            p.method_31549().field_7477 = creative;
            g.command("/dissonance set 60");
            bad.forEach(e -> p.method_6092(new class_1293(e, 200, 0, false, false)));
            g.give(new class_1799(ModItems.HEART_OF_RESONANCE), M);
            assertEquals(class_1269.field_5812, g.useItem(M));
            assertEquals(0, ((DissonanceTracker) p).getDissonance());
            assertEquals(0, ((DissonanceTracker) Game.client.field_1724).getDissonance());
            assertTrue(bad.stream().noneMatch(p::method_6059));
            // The stack is used up only when field_7477 is false, leaving count 0; with it true
            // the count stays 1.
            assertEquals(creative ? 1 : 0, p.method_5998(M).getCount());
        }
        class_1937.Data d = g.world().getData();
        // Sounds and particles accumulate across both passes, so these checks pass if either use
        // produced them.
        assertTrue(d.sounds.stream().map(class_1937.Sound::sound).toList().containsAll(List.of(class_3417.field_14931, class_3417.field_26980)));
        assertTrue(d.particles.containsAll(List.of(new class_1937.Particle(class_2398.field_11220, 0.5, 65, 0.5, 100), new class_1937.Particle(class_2398.field_11207, 0.5, 65, 0.5, 50))));
    }

    @Test
    void itemGroup() {
        Game.start();
        class_1761 grp = class_7923.field_44687.get(new class_2960("dejavu", "dejavu_group"));
        StringBuilder s = new StringBuilder();
        // Drops the first seven characters of each item's text, the length of the dejavu: prefix,
        // leaving the bare names; the expected string keeps the group's order and ends with a
        // trailing space.
        grp.getDisplayStacks().forEach(x -> s.append(x.method_7909().toString().substring(7)).append(' '));
        assertEquals("dissonance_crystal chrono_dial glitch_wall glitch_floor glitch_beacon organic_rot soil_rot stagnant_rot hard_rot wood_rot rotted_wheat rotted_carrots rotted_potatoes rotted_beetroots rotted_grass rotted_tall_grass rotted_fern rotted_flower frost_lantern frost_talisman heart_of_resonance rot ", s.toString());
        assertSame(ModItems.DISSONANCE_CRYSTAL, grp.getIcon().method_7909());
        assertEquals("Deja Vu", grp.getDisplayName().getString());
    }
}
