// Stand-in for Minecraft 1.20.1 (plain): ServerWorld: generates chunks through its generator, ticks time, the chunks
// around players (tickChunk) and its entities, and keeps saved data.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_2794 generator;
    private final Map<String, class_2487> storage;
    private class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, int bottomY, int height, class_2794 generator, Map<String, class_2487> storage, long seed) {
        super(key, new Data(), false, bottomY, height, seed);
        this.server = server; this.generator = generator; this.storage = storage;
        this.persistentStateManager = new class_26(storage);
    }
    public MinecraftServer getServer() { return server; }
    public class_2794 getChunkGenerator() { return generator; }
    public class_26 method_17983() { return persistentStateManager; }
    /** Saves the world's data, then reads it afresh, as loading the world again does. */
    public void reloadSavedData() { persistentStateManager.save(); persistentStateManager = new class_26(storage); }

    @Override protected class_2818 getChunk(class_1923 pos, boolean create) {
        class_2818 chunk = data.chunks.get(pos);
        if (chunk == null && create) {
            chunk = new class_2818(pos);
            data.chunks.put(pos, chunk);
            if (generator != null) generator.method_12088(Runnable::run, null, null, null, chunk).join();
        }
        return chunk;
    }
    /**
     * Does nothing here, while the real chunk tick runs random block ticks and weather effects.
     */
    public void method_18203(class_2818 chunk, int randomTickSpeed) {
    }
    public void tick() {
        data.time++;
        data.timeOfDay++;
        for (class_1657 p : method_18456()) {
            class_1923 c = new class_1923(p.method_24515());
            // Ticks a fixed 5x5 chunk square around each player at speed 3, not the real
            // simulation distance.
            for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) method_18203(getChunk(new class_1923(c.field_9181 + dx, c.field_9180 + dz), true), 3);
        }
        for (class_1297 e : getEntities()) if (!e.isRemoved()) e.method_5773();
        data.entities.removeIf(class_1297::isRemoved);
        if (data.particles.size() > 20000) data.particles.subList(0, 10000).clear();
        if (data.sounds.size() > 20000) data.sounds.subList(0, 10000).clear();
    }
    public void method_29199(long timeOfDay) { data.timeOfDay = timeOfDay; }
    /**
     * The clear and rain durations are ignored here.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) { data.raining = raining; data.thundering = thundering; }
    public void setRaining(boolean raining) { data.raining = raining; }
    /**
     * Only records the particles and returns count; the real call returns how many players it sent
     * them to.
     */
    public int method_14199(class_2394 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { data.particles.add(new Particle(type, x, y, z, count)); return count; }
    public boolean method_14166(class_3222 viewer, class_2394 type, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { method_14199(type, x, y, z, count, dx, dy, dz, speed); return true; }
    public <T extends class_1297> List<T> method_18198(class_1299<T> type, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : getEntities()) {
            @SuppressWarnings("unchecked") T t = (T) e;
            if (e.getType() == type && !e.isRemoved() && predicate.test(t)) list.add(t);
        }
        return list;
    }
}
