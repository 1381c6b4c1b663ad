/*
 * Checks world changes driven by the player's dissonance level through small helpers. d sets the
 * level. fill and n build and count full-height slabs of one block with a lantern-covered half.
 * kill and lastDrop spawn a cow, kill it and return the newest dropped stack.
 */
package com.example.dejavu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.registry.*;
import java.util.List;
import net.minecraft.*;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

// J25-J28: world decay, Rot drops, dark spawns, phasing.
class WorldMixinsTest {
    Game g = Game.start();
    class_3218 w = g.world();

    void d(int v) { ((DissonanceTracker) g.player).setDissonance(v); }

    /**
     * Fills x 0 to 31 and z 0 to 15, from y -64 to 319, with b, then stacks lanterns at x 24, z 8
     * every 16 blocks from y -56, 24 in all, covering the x 16 to 31 half.
     */
    void fill(class_2248 b) {
        for (int x = 0; x < 32; x++) for (int z = 0; z < 16; z++) for (int y = -64; y < 320; y++) w.method_8501(new class_2338(x, y, z), b.method_9564());
        for (int y = -56; y < 320; y += 16) g.place(new class_2338(24, y, 8), ModBlocks.FROST_LANTERN);
    }

    /**
     * Counts b in a 16×16 column starting at x0, across all 384 heights.
     */
    int n(class_2248 b, int x0) {
        int c = 0;
        for (int x = x0; x < x0 + 16; x++) for (int z = 0; z < 16; z++) for (int y = -64; y < 320; y++) if (w.method_8320(new class_2338(x, y, z)).method_27852(b)) c++;
        return c;
    }

    @Test
    void decayByLevelNotWhereProtected() {
        g.teleport(8, 330, 8);
        class_2248[] b = {class_2246.field_10219, class_2246.field_10566, class_2246.field_10382, class_2246.field_10340};
        class_2248[] r = {ModBlocks.ORGANIC_ROT, ModBlocks.SOIL_ROT, ModBlocks.STAGNANT_ROT, ModBlocks.HARD_ROT};
        // Gives the threshold level for each b[i] → r[i] pair: one below the threshold yields no
        // rot over 200 ticks, while the threshold itself must yield more than 8 rot blocks within
        // 2000 ticks.
        int[] t = {10, 26, 51, 76};
        for (int i = 0; i < 4; i++) {
            fill(b[i]);
            d(t[i] - 1);
            g.tick(200);
            assertEquals(0, n(r[i], 0));
            d(t[i]);
            for (int k = 0; k < 200 && n(r[i], 0) < 9; k++) g.tick(10);
            assertTrue(n(r[i], 0) > 8);
            // The protected half keeps every block except the lantern spots: 16 × 16 × 384 =
            // 98304, minus 24 lanterns, gives 98280.
            assertEquals(98280, n(b[i], 16));
        }
    }

    class_1799 kill(int v, boolean wither) {
        d(v);
        class_1296 cow = g.spawn(class_1299.COW, 3, 64, 0);
        if (wither) cow.method_5643(w.method_48963().wither(), 100); else g.attack(cow, 100);
        return lastDrop();
    }

    /**
     * Relies on the newest item entity being last in the world's entity list.
     */
    class_1799 lastDrop() {
        List<class_1297> e = w.getEntities();
        return ((class_1542) e.get(e.size() - 1)).getStack();
    }

    @Test
    void playerKillDropsRot() {
        // At 25 a killed cow drops leather. From 26 a player kill drops 1 to 3 Rot with sound
        // field_15194, while the same level with a wither source still drops leather.
        assertSame(class_1802.LEATHER, kill(25, false).method_7909());
        class_1799 s = kill(26, false);
        assertSame(ModItems.ROT, s.method_7909());
        assertTrue(s.getCount() >= 1 && s.getCount() <= 3);
        List<class_1937.Sound> snd = w.getData().sounds;
        assertSame(class_3417.field_15194, snd.get(snd.size() - 1).sound());
        assertSame(class_1802.LEATHER, kill(26, true).method_7909());
        // A player at 26 killed by a player drops its inventory, not Rot.
        class_3222 other = g.server.method_3760().join("Other");
        ((DissonanceTracker) other).setDissonance(26);
        other.method_31548().method_7394(new class_1799(class_1802.LEATHER));
        g.attack(other, 100);
        assertSame(class_1802.LEATHER, lastDrop().method_7909());
    }

    @Test
    void darkSpawnsAt76() {
        class_2338 p = new class_2338(0, 64, 0);
        d(75);
        assertFalse(g.canSpawnInDark(class_1299.ZOMBIE, p));
        d(76);
        assertTrue(g.canSpawnInDark(class_1299.ZOMBIE, p));
    }

    @Test
    void phasingThroughWallAndDown() {
        w.method_8501(new class_2338(0, 64, 2), class_2246.field_10340.method_9564());
        w.method_8501(new class_2338(0, 63, 3), class_2246.field_10340.method_9564());
        g.teleport(0.5, 64, 1);
        g.look(0, 0);
        g.sneak(true);
        d(80);
        g.tick(1);
        assertTrue(g.player.field_5960);
        // Sneaking at 80 into the stone at z 2 sets field_5960 and carries the player to z 3.2,
        // past the block.
        assertEquals(3.2, g.player.method_23321(), 1e-9);
        // Looking straight down, the player stays at 64 while both 63 and 62 below are stone, then
        // drops to 62 one tick after 62 is cleared.
        g.look(0, 90);
        w.method_8501(new class_2338(0, 62, 3), class_2246.field_10340.method_9564());
        g.tick(20);
        assertEquals(64, g.player.method_23318());
        w.method_8501(new class_2338(0, 62, 3), class_2246.field_10124.method_9564());
        g.tick(1);
        assertEquals(62, g.player.method_23318());
        // Releasing sneak turns field_5960 off again.
        g.sneak(false);
        g.tick(1);
        assertFalse(g.player.field_5960);
    }
}
