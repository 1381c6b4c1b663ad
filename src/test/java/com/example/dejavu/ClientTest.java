/*
 * Checks client-side behaviour driven by the player's dissonance: syncing to the client player,
 * block render layers, the HUD bar, fog, sky, weather, overlay fills and the shadow entity's
 * renderer. The helpers tie a level to a rendered Frame. f sets the level by command, turns on
 * rain and renders once. maze moves the player into the endless_maze dimension and waits 40 ticks.
 * jitter measures yaw drift between the client and server players.
 */
package com.example.dejavu;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dejavu.client.ShadowPlayerRenderer;
import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.registry.*;
import java.util.List;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.*;
import net.minecraft.class_310.Frame;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Reads the client player through the same tracker interface that the server player uses.
     */
    static DissonanceTracker c() { return (DissonanceTracker) Game.client.field_1724; }

    static Frame f(Game g, int d) { g.command("/dissonance set " + d); g.world().setRaining(true); return g.render(); }

    static void maze(Game g, double x) { g.player.method_14251(g.server.getWorld(new class_2960("dejavu", "endless_maze")), x, 64, 0.5, 0, 0); g.tick(40); }

    /**
     * Sums the absolute yaw gap between the client and server players over 10 single ticks; a
     * result of 0 means the two never differed.
     */
    static float jitter(Game g) { float j = 0; for (int k = 0; k < 10; k++) { g.tick(1); j += Math.abs(Game.client.field_1724.method_36454() - g.player.method_36454()); } return j; }

    @Test
    void clientLoad() {
        Game g = Game.start();
        // A command run directly on the server is not seen by the client until Game.client ticks,
        // so the value reads 0 first and 80 afterwards.
        g.server.executeCommand(g.player.getCommandSource(), "dissonance set 80");
        assertEquals(0, c().getDissonance());
        Game.client.tick();
        assertEquals(80, c().getDissonance());
        g.command("/dissonance set 0");
        // A lantern two blocks away marks the client player as protected after 20 ticks.
        g.place(g.player.method_24515().add(2, 0, 0), ModBlocks.FROST_LANTERN);
        g.tick(20);
        assertTrue(c().isProtected());
        assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getLayer(ModBlocks.ROTTED_WHEAT));
        assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getLayer(ModBlocks.ROTTED_FLOWER));
        assertSame(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getLayer(ModBlocks.FROST_LANTERN));
        g.command("/dissonance set 80");
        // At 80 in the maze the client spawns particles of three distinct classes, told apart by
        // class and sprite name.
        maze(g, 3.5);
        List<class_703> ps = Game.client.particles;
        assertTrue(ps.stream().anyMatch(p -> p instanceof class_4792 && p.sprite.equals("minecraft:generic_0")));
        assertTrue(ps.stream().anyMatch(p -> p instanceof class_687 && p.sprite.equals("minecraft:flame")));
        assertTrue(ps.stream().anyMatch(p -> p instanceof class_709 && p.sprite.startsWith("minecraft:generic_")));
    }

    @Test
    void hudBar() {
        Game g = Game.start();
        // Each pair is a dissonance level and the expected filled width out of 182. The widths
        // match 182 × level / 100 rounded down: 40 gives 72.8 → 72 and 1 gives 1.82 → 1, while
        // level 0 draws no fill texture at all.
        int[][] cases = {{0, 0}, {1, 1}, {40, 72}, {100, 182}};
        for (int[] k : cases) {
            List<class_332.Texture> t = f(g, k[0]).hud().textures;
            assertEquals(new class_332.Texture(new class_2960("dejavu", "textures/gui/dissonance_bar_empty.png"), t.get(0).x(), t.get(0).y(), 182, 10), t.get(0));
            assertEquals(k[1] > 0 ? 2 : 1, t.size());
            if (k[1] > 0) assertEquals(new class_332.Texture(new class_2960("dejavu", "textures/gui/dissonance_bar_full.png"), t.get(0).x(), t.get(0).y(), k[1], 10), t.get(1));
            // Below 50 the bar stays at (122, 10); at higher levels its position is allowed to
            // move.
            if (k[0] < 50) assertEquals(List.of(122, 10), List.of(t.get(0).x(), t.get(0).y()));
        }
        boolean moved = false;
        // The last case left dissonance at 100, and across 5 frames at least one must draw the bar
        // away from (122, 10).
        for (int i = 0; i < 5; i++) { class_332.Texture t = g.render().hud().textures.get(0); moved |= t.x() != 122 || t.y() != 10; }
        assertTrue(moved);
    }

    @Test
    void visuals() {
        Game g = Game.start();
        // Frames are rendered at levels 29, 49, 75, 80 and 100, with 29 serving as the baseline
        // for fog and sky.
        Frame a = f(g, 29), b = f(g, 49), e = f(g, 75), h = f(g, 80), m = f(g, 100);
        assertArrayEquals(new float[] {0.75f, 0.85f, 1, 0}, a.fogColor());
        assertEquals(172.8f, a.fogStart(), 1e-3);
        assertEquals(192, a.fogEnd());
        // Baseline fog starts at 172.8, which is 0.9 of its 192 end. At 80 the colour blends
        // toward (0.35, 0.05, 0.45) by i = 50/70 ≈ 0.714, and both distances shrink by s = 1 −
        // 0.75 × 0.714 ≈ 0.464, so the start is about 80.2 and the end about 89.1.
        float i = 50 / 70f, s = 1 - 0.75f * i;
        assertArrayEquals(new float[] {0.75f * (1 - i) + 0.35f * i, 0.85f * (1 - i) + 0.05f * i, (1 - i) + 0.45f * i, 0}, h.fogColor(), 1e-5f);
        assertEquals(172.8f * s, h.fogStart(), 1e-3);
        assertEquals(192 * s, h.fogEnd(), 1e-3);
        // At 49 the fog colour has already shifted, yet the sky there still reads 0.47, so fog
        // reacts at a lower level than sky.
        assertNotEquals(0.75f, b.fogColor()[0]);
        assertEquals(0.47, b.skyColor().field_1352);
        // At 80 the sky is 40% base and 60% target: 0.47 × 0.4 + 0.12 × 0.6 = 0.26.
        assertEquals(0.47 * 0.4 + 0.12 * 0.6, h.skyColor().field_1352, 1e-6);
        assertEquals(1 * 0.4 + 0.18 * 0.6, h.skyColor().field_1350, 1e-6);
        // Weather is still drawn at 75 but not from 76 upward.
        assertTrue(e.weatherDrawn());
        assertFalse(f(g, 76).weatherDrawn());
        // Overlay fills appear at 100 (14 of them) but not at 80.
        assertTrue(h.hud().fills.isEmpty());
        assertEquals(14, m.hud().fills.size());
        g.command("/dissonance set 0");
        g.place(g.player.method_24515().add(2, 0, 0), ModBlocks.FROST_LANTERN);
        g.tick(20);
        // Under a lantern's protection, level 100 renders the baseline fog and sky with no overlay
        // fills and no weather.
        Frame p = f(g, 100);
        assertArrayEquals(a.fogColor(), p.fogColor());
        assertEquals(192, p.fogEnd());
        assertEquals(0.47, p.skyColor().field_1352);
        assertTrue(p.hud().fills.isEmpty());
        assertFalse(p.weatherDrawn());
        // In the maze the outcome depends on x: at 12.5 three fills appear and the yaw jitters,
        // while at 30.5 neither happens.
        maze(g, 12.5);
        assertEquals(3, g.render().hud().fills.size());
        assertTrue(jitter(g) > 0);
        maze(g, 30.5);
        assertTrue(g.render().hud().fills.isEmpty());
        assertEquals(0, jitter(g));
    }

    @Test
    void shadowRenderer() {
        Game g = Game.start();
        var s = g.spawn(ModEntities.SHADOW_PLAYER, 0, 64, 3);
        // The shadow is drawn with its own skin texture, and the renderer's model root uses layer
        // field_27577.
        assertEquals(new class_2960("dejavu", "textures/entity/shadow_skin.png"), g.render().entityTextures().get(s));
        var r = (ShadowPlayerRenderer) Game.client.getRenderer(ModEntities.SHADOW_PLAYER);
        assertSame(class_5602.field_27577, r.model.root.layer);
    }
}
