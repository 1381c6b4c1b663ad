/*
 * Checks the endless_maze dimension: the generator's column layout and height, falling from below
 * the world into the maze, the guidance particles, the beacon that sends a player home, and where
 * shadow players spawn. JUnit builds a new instance for each test, so each test gets its own Game,
 * with m holding the maze world. col turns one block column into a string, and n counts particles
 * on the z = 0.5 row.
 */
package com.example.dejavu;

import static com.example.dejavu.registry.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.entity.ShadowPlayerEntity;
import com.example.dejavu.registry.*;
import com.example.dejavu.world.MazeChunkGenerator;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

class EndlessMazeTest {
    Game g = Game.start();
    class_3218 m = g.server.getWorld(new class_2960("dejavu", "endless_maze"));

    static int d(Object p) { return ((DissonanceTracker) p).getDissonance(); }
    /**
     * Reads y 56 to 89 from the bottom up, one letter per block (F floor, B beacon, W wall, . air,
     * ? anything else), then trims trailing air; so "..FB" means air at 56 and 57, floor at 58 and
     * a beacon at 59.
     */
    String col(int x, int z) {
        String s = "";
        for (int y = 56; y < 90; y++) { class_2248 b = m.method_8320(new class_2338(x, y, z)).method_26204(); s += b == GLITCH_FLOOR ? "F" : b == GLITCH_BEACON ? "B" : b == GLITCH_WALL ? "W" : b == class_2246.field_10124 ? "." : "?"; }
        return s.replaceAll("\\.+$", "");
    }
    /**
     * Only particles whose z is exactly 0.5 count, which limits the tally to the row the tests
     * stand on.
     */
    long n(class_2394 t) { return m.getData().particles.stream().filter(p -> p.type() == t && p.z() == 0.5).count(); }

    @Test
    void mazeChunksAreGenerated() {
        class_2794 gen = m.getChunkGenerator();
        assertInstanceOf(MazeChunkGenerator.class, gen);
        assertEquals("..FB", col(0, 0));
        assertEquals("..F", col(5, 0));
        assertEquals("..FFF", col(11, 0));
        assertEquals(".....FFFF", col(20, 0));
        assertEquals("......FFFFWWWWWWWWWWWWW", col(-35, 1));
        // The generator reports a height of 68 for column (0, 0).
        assertEquals(68, gen.method_16397(0, 0, null, m, null));
        List<String> t = new ArrayList<>();
        // The debug text gets exactly one line.
        gen.method_40450(t, null, null);
        assertEquals(List.of("Dimension: Endless Maze Generator"), t);
    }

    @Test
    void voidFallLandsInMaze() {
        int v = 0;
        // Runs the same check in two worlds, with dissonance rising by 30 on each pass: 30, then
        // 60.
        for (class_5321<class_1937> k : List.of(class_1937.field_25179, class_1937.field_25181)) {
            // At y -63 the player stays in the current world, so that height alone does not
            // trigger the transfer.
            g.player.method_14251(g.world(k), 0, -63, 0, 0, 0);
            g.tick(1);
            assertSame(g.world(k), g.world());
            ((DissonanceTracker) g.player).setDissonance(v += 30);
            // Fall distance and downward speed are set beforehand so the landing checks can show
            // that both were reset.
            g.player.field_6017 = 9;
            g.player.method_18799(new class_243(0, -3, 0));
            g.teleport(0, -70, 0);
            g.tick(1);
            assertSame(m, g.world());
            double r = Math.hypot(g.player.method_23317(), g.player.method_23321());
            // The landing spot lies 120 to 200 blocks from the origin horizontally, at y 64.
            assertTrue(r >= 120 && r <= 200, "" + r);
            assertEquals(64, g.player.method_23318());
            assertEquals(0, g.player.field_6017);
            assertEquals(0, g.player.getVelocity().method_1026(g.player.getVelocity()));
            // The transfer leaves dissonance unchanged, as the client's value shows.
            assertEquals(v, d(Game.client.field_1724));
        }
    }

    @Test
    void guidanceParticles() {
        g.player.method_14251(m, 13.5, 61, 0.5, 0, 0);
        // At 13.5 (far) the row shows 6 pulses between x 8.2 and 12.4, below y 62.2, and no
        // glitches. One block closer, at 12.5, 15 of each appear on the x 0.5 column between y 62
        // and 120.
        for (double x : new double[] {13.5, 12.5}) {
            g.teleport(x, 61, 0.5);
            // Clearing the list before each pass limits the counts to that pass's 40 ticks.
            m.getData().particles.clear();
            g.tick(40);
            boolean far = x > 13;
            assertEquals(far ? 6 : 15, n(ModParticles.RESONANCE_PULSE));
            assertEquals(far ? 0 : 15, n(ModParticles.DISSONANCE_GLITCH));
            m.getData().particles.forEach(p -> assertTrue(p.z() != 0.5 || (far ? p.x() < 12.4 && p.x() > 8.2 && p.y() < 62.2 : p.x() == 0.5 && p.y() >= 62 && p.y() <= 120), "" + p));
        }
    }

    @Test
    void beaconEscape() {
        class_3218 o = g.world();
        // c is the beacon at y 59 in column (0, 0), above the floor at 58 as col shows.
        class_2338 c = new class_2338(0, 59, 0);
        g.command("/dissonance set 60");
        g.player.method_14251(m, 0.5, 59, 2.5, 0, 0);
        // Using the beacon with field_5810, or using the floor below it, does nothing and leaves
        // the beacon in place.
        assertEquals(class_1269.field_5811, g.useBlock(c, class_1268.field_5810));
        assertEquals(class_1269.field_5811, g.useBlock(c.method_10074(), class_1268.field_5808));
        assertEquals("..FB", col(0, 0));
        g.player.messages.clear();
        // A use with field_5808 removes the beacon, drops a crystal entity and also gives the
        // player one crystal. It then returns the player to the first world at (0.5, 64, 0.5) and
        // zeroes dissonance on both sides, with exactly the two messages shown.
        assertEquals(class_1269.field_5812, g.useBlock(c, class_1268.field_5808));
        assertEquals("..F", col(0, 0));
        assertTrue(m.getEntities().stream().anyMatch(e -> e instanceof class_1542 i && i.getStack().method_31574(ModItems.DISSONANCE_CRYSTAL)));
        assertEquals(1, g.player.method_31548().count(ModItems.DISSONANCE_CRYSTAL));
        assertSame(o, g.world());
        assertEquals("(0.5, 64.0, 0.5)", g.player.method_19538().toString());
        assertEquals(0, d(g.player));
        assertEquals(0, d(Game.client.field_1724));
        assertEquals(List.of("\u00a7dReality restored. Your Dissonance has been cleared!", "[action bar] \u00a7bYou have claimed the Dissonance Crystal!"), g.player.messages);
        // The same block placed in the other world does nothing when used.
        g.place(c, GLITCH_BEACON);
        assertEquals(class_1269.field_5811, g.useBlock(c, class_1268.field_5808));
        assertSame(o, g.world());
    }

    /**
     * Ticks up to 40000 times until a shadow exists, then requires exactly one. It must stand
     * behind the player (the dot of its horizontal offset with the player's look is below -0.6),
     * look back toward the player (dot below -0.999), and stand at height y on block b. The player
     * then steps 4 blocks along -x, and over 8000 more ticks no second shadow may appear.
     */
    void shadow(int y, class_2248 b) {
        class_3218 w = g.world();
        for (int i = 0; i < 40000 && w.method_18198(ModEntities.SHADOW_PLAYER, e -> true).isEmpty(); i++) g.tick(1);
        List<ShadowPlayerEntity> l = w.method_18198(ModEntities.SHADOW_PLAYER, e -> true);
        assertEquals(1, l.size());
        ShadowPlayerEntity s = l.get(0);
        class_243 v = new class_243(s.method_23317() - g.player.method_23317(), 0, s.method_23321() - g.player.method_23321()).method_1029();
        assertTrue(v.method_1026(g.player.method_5828(1)) < -0.6);
        assertTrue(v.method_1026(s.method_5828(1)) < -0.999);
        assertEquals(y, s.method_23318());
        assertSame(b, w.method_8320(s.method_24515().method_10074()).method_26204());
        g.teleport(g.player.method_23317() - 4, g.player.method_23318(), 0.5);
        for (int i = 0; i < 200; i++) {
            g.tick(40);
            assertTrue(w.method_18198(ModEntities.SHADOW_PLAYER, e -> true).size() < 2);
        }
    }

    @Test
    void shadowSpawns() {
        g.look(-90, 0);
        // Places stone at y 62 and 65 across x -14 to -4, leaving the air at 63 above the stone
        // where the shadow is later expected to stand.
        for (int x = -14; x < -3; x++) for (int z = -7; z < 8; z++) for (int y : new int[] {62, 65}) g.world().method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
        // At 74 no shadow appears over 8000 ticks, while at 75 one does.
        g.command("/dissonance set 74");
        g.tick(8000);
        assertTrue(g.world().method_18198(ModEntities.SHADOW_PLAYER, e -> true).isEmpty());
        g.command("/dissonance set 75");
        shadow(63, class_2246.field_10340);
        // In the maze the shadow stands at y 61 on the glitch floor.
        g.player.method_14251(m, -1.5, 61, 0.5, -90, 0);
        shadow(61, GLITCH_FLOOR);
    }
}
