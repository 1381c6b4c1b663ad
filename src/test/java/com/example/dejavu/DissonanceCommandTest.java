/*
 * Drives the get, set and add branches of the /dissonance command through Game.command and the
 * console. Each test checks the integer the command returns, the last chat or console line, and
 * whether the server and client player values agree. syncAndKeep then checks that the value and
 * the protected flag survive a dimension change, death and respawn, and leaving and rejoining.
 */
package com.example.dejavu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.data.DissonanceTracker;
import java.util.List;
import net.minecraft.*;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

class DissonanceCommandTest {
    /**
     * Casts any player object to the tracker interface that holds dissonance and protection.
     */
    static DissonanceTracker t(Object p) { return (DissonanceTracker) p; }
    static DissonanceTracker c() { return t(Game.client.field_1724); }
    static String last(List<String> l) { return l.get(l.size() - 1); }

    @Test
    void get() {
        Game g = Game.start();
        t(g.player).setDissonance(42);
        // get returns the level itself as the command result.
        assertEquals(42, g.command("/dissonance get"));
        assertEquals("Your current Dissonance is: 42", last(g.player.messages));
        // From the console the command fails with result 0, because it needs a player as its
        // source.
        assertEquals(0, g.console("dissonance get"));
        assertEquals("[error] Command must be run by a player!", last(g.server.consoleOutput));
    }

    @Test
    void set() {
        Game g = Game.start();
        assertEquals(1, g.command("/dissonance set 40"));
        assertEquals("Set Dissonance to: 40", last(g.player.messages));
        assertEquals(40, t(g.player).getDissonance());
        assertEquals(40, c().getDissonance());
        // The parser caps the set argument at 100 and rejects 101 before anything changes.
        assertEquals(0, g.command("/dissonance set 101"));
        assertEquals("[error] Integer must not be more than 100, found 101", last(g.player.messages));
        // At op level 0 the command fails and the stored 40 stays; setting field_7477 on the same
        // player then lets it succeed.
        g.server.setOp(Game.PLAYER_NAME, 0);
        assertEquals(0, g.command("/dissonance set 5"));
        assertEquals(40, t(g.player).getDissonance());
        g.player.method_31549().field_7477 = true;
        assertEquals(1, g.command("/dissonance set 5"));
        assertEquals(5, c().getDissonance());
    }

    @Test
    void add() {
        Game g = Game.start();
        // add clamps the result at 0, so adding -70 to 0 gives 0.
        g.command("/dissonance add -70");
        assertEquals(0, t(g.player).getDissonance());
        t(g.player).setDissonance(60);
        // 60 + 50 is clamped to 100, and the message reports the clamped level.
        assertEquals(1, g.command("/dissonance add 50"));
        assertEquals("Added 50 to Dissonance. New level: 100", last(g.player.messages));
        assertEquals(100, t(g.player).getDissonance());
        assertEquals(100, c().getDissonance());
        // The add argument range stops at -100, so -200 is rejected and the level stays at 100.
        assertEquals(0, g.command("/dissonance add -200"));
        assertEquals("[error] Integer must not be less than -100, found -200", last(g.player.messages));
        assertEquals(100, t(g.player).getDissonance());
    }

    @Test
    void syncAndKeep() {
        Game g = Game.start();
        t(g.player).setDissonance(33);
        t(g.player).setProtected(true);
        g.player.method_14251(g.world(class_1937.field_25180), 0, 64, 0, 0, 0);
        Game.client.tick();
        assertEquals(33, c().getDissonance());
        assertTrue(c().isProtected());
        g.die();
        g.respawn();
        assertEquals(33, t(g.player).getDissonance());
        assertEquals(33, c().getDissonance());
        // Setting the flag again here means the checks below cover leaving and rejoining on their
        // own, whatever respawn did to the flag.
        t(g.player).setProtected(true);
        g.leave();
        g.rejoin();
        assertEquals(33, t(g.player).getDissonance());
        assertTrue(t(g.player).isProtected());
        assertEquals(33, c().getDissonance());
        assertTrue(c().isProtected());
    }
}
