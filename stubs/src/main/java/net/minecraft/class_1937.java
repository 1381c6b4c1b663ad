// Stand-in for Minecraft 1.20.1 (plain): World: blocks per chunk (air by default), entities, time, weather, spawn point,
// a seeded random, and the particles and sounds it was asked for, recorded for callers to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922, class_5539, class_5425 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_end"));

    public record Particle(class_2394 type, double x, double y, double z, int count) {}
    public record Sound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {}
    /** What a server world and the client's view of it share. */
    public static class Data {
        public final Map<class_1923, class_2818> chunks = new HashMap<>();
        public final List<class_1297> entities = new ArrayList<>();
        public final List<Particle> particles = new ArrayList<>();
        public final List<Sound> sounds = new ArrayList<>();
        public long time, timeOfDay;
        public boolean raining, thundering;
        public class_2338 spawnPos = new class_2338(0, 64, 0);
    }

    public final boolean field_9236;
    public final class_5819 field_9229;
    protected final Data data;
    private final class_5321<class_1937> key;
    private final int bottomY, height;
    private final class_8109 damageSources = new class_8109();

    protected class_1937(class_5321<class_1937> key, Data data, boolean client, int bottomY, int height, long seed) {
        this.key = key; this.data = data; this.field_9236 = client; this.bottomY = bottomY; this.height = height; this.field_9229 = new class_5819(seed);
    }
    public Data getData() { return data; }
    public boolean method_8608() { return field_9236; }
    public class_5321<class_1937> method_27983() { return key; }
    public class_5819 method_8409() { return field_9229; }
    @Override public int method_31607() { return bottomY; }
    @Override public int method_31605() { return height; }
    public class_8109 method_48963() { return damageSources; }

    public long method_8510() { return data.time; }
    public long getTimeOfDay() { return data.timeOfDay; }
    /**
     * Daytime is read here from the clock alone, while Minecraft derives it from the sky darkness,
     * which rain and thunder also raise, and never reports day in a fixed-time dimension.
     */
    public boolean method_8530() { return data.timeOfDay % 24000 < 13000; }
    public boolean method_8419() { return data.raining; }
    public boolean method_8546() { return data.thundering; }
    public class_2338 method_43126() { return data.spawnPos; }

    /** The chunk, created (and generated, on the server) when asked for. */
    protected class_2818 getChunk(class_1923 pos, boolean create) { return data.chunks.get(pos); }
    public boolean method_8393(int chunkX, int chunkZ) { return data.chunks.containsKey(new class_1923(chunkX, chunkZ)); }
    @Override public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = pos.method_10264() < bottomY || pos.method_10264() >= bottomY + height ? null : getChunk(new class_1923(pos), true);
        // Outside the height range this gives plain air, while Minecraft gives void air there.
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.getBlockState(pos);
    }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    /**
     * The flags are ignored here, while Minecraft uses them to choose neighbour updates and client
     * syncing.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < bottomY || pos.method_10264() >= bottomY + height) return false;
        class_2680 old = getChunk(new class_1923(pos), true).method_12010(pos, state, false);
        if (old.equals(state)) return false;
        if (!field_9236) old.method_26204().method_9536(old, this, pos.toImmutable(), state, false);
        return true;
    }
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        class_1792 item = state.method_26204().method_8389();
        // Drops the block's own item here, while Minecraft rolls the block's loot table and also
        // plays the break effect.
        if (drop && item != null) method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(item)));
        return method_8501(pos, class_2246.field_10124.method_9564());
    }
    /**
     * Any non-air block above blocks the sky here, glass included, while Minecraft checks for full
     * sky light instead.
     */
    public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264(); y < bottomY + height; y++) if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        return true;
    }

    public boolean method_8649(class_1297 entity) { entity.setWorld(this); entity.removed = false; if (!data.entities.contains(entity)) data.entities.add(entity); return true; }
    public void removeEntity(class_1297 entity) { data.entities.remove(entity); }
    public List<class_1297> getEntities() { return new ArrayList<>(data.entities); }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : getEntities()) if (type.isInstance(e) && !e.isRemoved() && box.intersects(e.method_5829()) && predicate.test(type.cast(e))) list.add(type.cast(e));
        return list;
    }
    public List<class_1657> method_18456() { List<class_1657> list = new ArrayList<>(); for (class_1297 e : data.entities) if (e instanceof class_1657 p) list.add(p); return list; }
    /** The closest living, non-spectator player (not creative either when asked), within maxDistance unless it is negative. */
    @Override public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 best = null;
        for (class_1657 p : method_18456()) {
            double d = p.method_5649(x, y, z);
            if (!p.method_5805() || p.method_7325() || ignoreCreative && p.method_7337() || maxDistance >= 0 && d > maxDistance * maxDistance) continue;
            if (best == null || d < best.method_5649(x, y, z)) best = p;
        }
        return best;
    }
    public class_1657 method_18460(class_1297 entity, double maxDistance) { return method_18459(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, false); }

    public void method_8406(class_2394 type, double x, double y, double z, double vx, double vy, double vz) { data.particles.add(new Particle(type, x, y, z, 1)); }
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { data.sounds.add(new Sound(sound, category, x, y, z, volume, pitch)); }
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch); }
}
