// Stand-in for Minecraft 1.20.1 (plain): MinecraftClient: its player and world follow the server player it is connected
// as; runs tasks handed to execute on its tick, makes the mods' particles, calls block display ticks, renders frames.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.mojang.blaze3d.systems.RenderSystem;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    /** What one frame set and drew. */
    public record Frame(float[] fogColor, float fogStart, float fogEnd, class_243 skyColor, boolean weatherDrawn, class_332 hud, Map<class_1297, class_2960> entityTextures) {}
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_634 networkHandler = new class_634();
    public final class_329 inGameHud = new class_329();
    public final class_761 worldRenderer = new class_761();
    public final List<class_703> particles = new ArrayList<>();
    private final class_1041 window = new class_1041();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private MinecraftServer server;
    private String playerName;
    private int particlesSeen;

    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    /**
     * Tasks always wait for the next tick here, even when queued from the client's own thread;
     * Minecraft runs such a task at once.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void connect(MinecraftServer server, String playerName) { this.server = server; this.playerName = playerName; field_1724 = null; field_1687 = null; }
    public boolean isConnectedAs(class_3222 player) { return player.method_5477().getString().equals(playerName) && player.method_5682() == server; }

    public void tick() {
        class_3222 serverPlayer = server.method_3760().method_14571().stream().filter(this::isConnectedAs).findFirst().orElse(null);
        if (serverPlayer == null) { field_1724 = null; return; }
        if (field_1687 == null || field_1687.getData() != serverPlayer.method_37908().getData()) { field_1687 = new class_638(serverPlayer.method_51469()); particlesSeen = field_1687.getData().particles.size(); }
        if (field_1724 == null || field_1724.serverPlayer != serverPlayer || field_1724.method_37908() != field_1687) field_1724 = new class_746(field_1687, serverPlayer);
        List<Runnable> run = new ArrayList<>(tasks);
        tasks.clear();
        run.forEach(Runnable::run);
        field_1724.follow();
        field_1724.method_5773();
        // There is only one pass within 16 blocks, with offsets spread evenly over -16..16;
        // Minecraft adds a second pass within 32 blocks and takes each offset as the difference of
        // two rolls.
        for (int i = 0; i < 667; i++) {
            class_2338 pos = field_1724.method_24515().add(field_1687.field_9229.method_43048(33) - 16, field_1687.field_9229.method_43048(33) - 16, field_1687.field_9229.method_43048(33) - 16);
            class_2680 state = field_1687.method_8320(pos);
            state.method_26204().method_9496(state, field_1687, pos, field_1687.field_9229);
        }
        List<class_1937.Particle> spawned = field_1687.getData().particles;
        for (int i = Math.min(particlesSeen, spawned.size()); i < spawned.size(); i++) addParticle(spawned.get(i));
        particlesSeen = spawned.size();
        // Particles are capped at 5000 in one list here, whereas Minecraft's particle manager
        // keeps up to 16384 per render group.
        if (particles.size() > 5000) particles.subList(0, particles.size() - 5000).clear();
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addParticle(class_1937.Particle p) {
        class_707 factory = ParticleFactoryRegistry.getInstance().getFactory((class_2396) p.type().getType());
        if (factory != null) particles.add(factory.createParticle(p.type(), field_1687, p.x(), p.y(), p.z(), 0, 0, 0));
    }
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<T> getRenderer(class_1299<T> type) {
        return (class_897<T>) renderers.computeIfAbsent(type, t -> { class_5617<T> f = EntityRendererRegistry.get(type); return f == null ? null : f.create(new class_5617.class_5618()); });
    }

    /** Renders one frame: fog, sky, weather when it rains, the entities' textures and the HUD. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Frame render() {
        class_4184 camera = new class_4184();
        class_758.method_3210(camera, 0, field_1687, 12, 0);
        class_758.method_3211(camera, class_758.class_4596.field_20946, 192, false, 0);
        class_243 sky = field_1687.method_23777(field_1724.method_33571(), 0);
        int weather = worldRenderer.weatherFrames;
        if (field_1687.method_8419()) worldRenderer.method_22714(new class_765(), 0, field_1724.method_23317(), field_1724.method_23318(), field_1724.method_23321());
        Map<class_1297, class_2960> textures = new HashMap<>();
        for (class_1297 e : field_1687.getEntities()) {
            class_897 renderer = getRenderer(e.getType());
            if (renderer != null) { class_2960 t = renderer.method_3931(e); class_332.checkTexture(t); textures.put(e, t); }
        }
        class_332 hud = new class_332(window.method_4486(), window.getScaledHeight());
        inGameHud.method_1753(hud, 0);
        return new Frame(RenderSystem.clearColor.clone(), RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd(), sky, worldRenderer.weatherFrames > weather, hud, textures);
    }
}
