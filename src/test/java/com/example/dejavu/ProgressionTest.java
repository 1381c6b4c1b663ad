/*
 * Checks how dissonance grows over time and what each level brings: ambient sounds, slowness,
 * inventory and mob rot, and the storm at high levels, plus lanterns and the talisman switching
 * these off. JUnit gives each test its own Game. cues resets the recorded sounds, sets a level and
 * returns the distinct sounds heard over n ticks; slowed polls for field_5909 every 20 ticks.
 */
package com.example.dejavu;

import static net.minecraft.class_1294.*;
import static net.minecraft.class_3417.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.registry.*;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

class ProgressionTest {
    Game g = Game.start();
    class_3222 p = g.player;
    DissonanceTracker t = (DissonanceTracker) p;

    /**
     * Clears the list first so only sounds from this window count; repeated sounds collapse into
     * one set entry.
     */
    Set<Object> cues(int d, int n) {
        var s = g.world().getData().sounds;
        s.clear();
        t.setDissonance(d);
        g.tick(n);
        Set<Object> r = new HashSet<>();
        s.forEach(x -> r.add(x.sound()));
        return r;
    }

    /**
     * Returns as soon as the effect shows up, checking at 20-tick steps for up to n × 20 ticks.
     */
    boolean slowed(int n) {
        for (int i = 0; i < n; i++) {
            g.tick(20);
            if (p.method_6059(field_5909)) return true;
        }
        return false;
    }

    @Test
    void j7Progression() {
        // Far from the origin the level reaches 30 within 20 ticks, and returning to the origin
        // does not lower it.
        g.teleport(3000, 64, 0);
        g.tick(20);
        assertEquals(30, t.getDissonance());
        g.teleport(0, 64, 0);
        g.tick(20);
        assertEquals(30, t.getDissonance());
        // With world time set to 40 full 24000-tick days, 1200 ticks raise the level from 30 to
        // 40; rain then adds only one more over the next 1200.
        g.world().getData().time = 24000 * 40;
        g.tick(1200);
        assertEquals(40, t.getDissonance());
        g.world().setRaining(true);
        g.tick(1200);
        assertEquals(41, t.getDissonance());
        g.place(new class_2338(0, 64, 3), ModBlocks.FROST_LANTERN);
        g.tick(20);
        assertTrue(((DissonanceTracker) Game.client.field_1724).isProtected());
        // In the maze, 1200 ticks leave the level at 41.
        p.method_14251(g.server.getWorld(new class_2960("dejavu", "endless_maze")), 9000, 64, 0, 0, 0);
        g.tick(1200);
        assertEquals(41, t.getDissonance());
    }

    @Test
    void j8AmbientCues() {
        // At 30, field_14696 plays but neither of the higher-level sounds does.
        var s = cues(30, 2000);
        assertTrue(s.contains(field_14696));
        assertFalse(s.contains(field_14813) || s.contains(field_15045));
        s = cues(60, 2000);
        assertTrue(s.contains(field_14813) && s.contains(field_14564.comp_349()));
        // At 60 the player picks up field_5909 within 500 polls; once a lantern is placed 3 blocks
        // away, 300 polls pass without it.
        assertTrue(slowed(500));
        g.place(new class_2338(0, 64, 3), ModBlocks.FROST_LANTERN);
        g.tick(60);
        assertFalse(slowed(300));
        s = cues(80, 1200);
        assertTrue(s.contains(field_38068) && s.contains(field_15045) && s.contains(field_15127));
        // At 95, field_15045 (heard at 80) is absent, yet the maze plays it even at level 0.
        s = cues(95, 400);
        assertTrue(s.contains(field_15006) && s.contains(field_14716));
        assertFalse(s.contains(field_15045));
        var ps = g.world().getData().particles;
        ps.clear();
        g.tick(30);
        // 30 ticks at 95 produce exactly 10 field_28013 particles.
        assertEquals(10, ps.stream().filter(x -> x.type() == class_2398.field_28013).count());
        p.method_14251(g.server.getWorld(new class_2960("dejavu", "endless_maze")), 50, 64, 0, 0, 0);
        assertTrue(cues(0, 400).contains(field_15045));
    }

    @Test
    void j9InventoryRot() {
        var inv = p.method_31548();
        // Starts with 20 bread and one diamond; rot takes part of the bread and leaves the diamond
        // alone.
        inv.setStack(0, new class_1799(class_1802.BREAD, 20));
        inv.setStack(1, new class_1799(class_1802.DIAMOND));
        g.teleport(3000, 64, 0);
        g.tick(20);
        assertEquals(30, t.getDissonance());
        assertTrue(cues(30, 2000).contains(field_15194));
        int r = inv.count(ModItems.ROT);
        assertTrue(r > 0);
        // Rot replaces bread one for one, so rot plus the remaining bread always totals 20.
        assertEquals(20, r + inv.count(class_1802.BREAD));
        assertEquals(1, inv.count(class_1802.DIAMOND));
        // With the talisman in slot 30, the rot count stops changing over 2000 ticks.
        inv.setStack(30, new class_1799(ModItems.FROST_TALISMAN));
        g.tick(2000);
        assertEquals(r, inv.count(ModItems.ROT));
    }

    @Test
    void j10EntityRot() {
        // At 26 only the cow 10 blocks away may receive field_5920. The cow at -10, two blocks
        // from the lantern, the cow at 40 and the zombie at 5 must never have it across 100
        // checks.
        t.setDissonance(26);
        var near = g.spawn(class_1299.COW, 10, 64, 0);
        var cows = List.of(g.spawn(class_1299.COW, -10, 64, 0), g.spawn(class_1299.COW, 40, 64, 0), g.spawn(class_1299.ZOMBIE, 5, 64, 0));
        g.place(new class_2338(-12, 64, 0), ModBlocks.FROST_LANTERN);
        boolean hit = false;
        for (int i = 0; i < 100; i++) {
            g.tick(20);
            hit |= near.method_6059(field_5920);
            for (var c : cows) assertFalse(c.method_6059(field_5920));
        }
        assertTrue(hit);
    }

    @Test
    void j11StaticStorm() {
        var w = g.world();
        // Encases the area in field_10336 blocks, except for the player's own column at x 0, z 0.
        for (int x = -8; x < 8; x++) for (int y = 56; y < 72; y++) for (int z = -8; z < 8; z++)
            if (x != 0 || z != 0) w.method_8501(new class_2338(x, y, z), class_2246.field_10336.method_9564());
        w.setRaining(true);
        w.getData().thundering = true;
        t.setDissonance(80);
        var z = g.spawn(class_1299.ZOMBIE, 10, 64, 0);
        g.tick(20);
        // At 80, a single second sets the time of day to 18000 and clears both rain and thunder.
        assertEquals(18000, w.getTimeOfDay());
        assertFalse(w.method_8419() || w.method_8546());
        // The zombie gets field_5920 at amplifier 2; the player gets field_5909 at amplifier 1
        // plus field_5901.
        assertEquals(2, z.getStatusEffect(field_5920).getAmplifier());
        assertEquals(1, p.getStatusEffect(field_5909).getAmplifier());
        assertTrue(p.method_6059(field_5901));
        assertTrue(w.getData().particles.stream().anyMatch(x -> x.type() == ModParticles.ABYSSAL_ASH));
        // Waits up to 6000 ticks for the first health loss, which must be exactly 4 points and
        // leave 16.
        for (int i = 0; i < 6000 && p.method_6032() == 20; i++) g.tick(1);
        assertEquals(16, p.method_6032());
        // That same event gives field_5911 at amplifier 2, adds a class_1538 entity and drops a
        // field_10336 block item.
        assertEquals(2, p.getStatusEffect(field_5911).getAmplifier());
        assertTrue(w.getEntities().stream().anyMatch(e -> e instanceof class_1538));
        assertTrue(w.getEntities().stream().anyMatch(e -> e instanceof class_1542 i && i.getStack().method_31574(class_2246.field_10336.method_8389())));
        // A lantern placed 3 blocks away removes both effects within one tick.
        g.place(new class_2338(0, 64, 3), ModBlocks.FROST_LANTERN);
        g.tick(1);
        assertFalse(p.method_6059(field_5909) || p.method_6059(field_5901));
    }
}
