// Stand-in for Minecraft 1.20.1 (plain): Entity. Plain state, no physics: position, rotation, velocity, age.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    protected class_1937 world;
    protected double x, y, z;
    protected float yaw, pitch, headYaw, bodyYaw;
    protected class_243 velocity = class_243.field_1353;
    protected boolean onGround, sneaking;
    boolean removed;
    public int field_6012;
    public float field_6017;
    public boolean field_5960;

    public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }
    public class_1299<?> getType() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world instanceof class_3218 w ? w.getServer() : null; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    /**
     * Gives the registry id as literal text here, while Minecraft gives the custom name or else
     * the type's translatable name.
     */
    public class_2561 method_5477() { return class_2561.method_43470(String.valueOf(class_7923.field_41177.getId(type))); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public int method_31477() { return class_3532.method_15357(x); }
    public int method_31478() { return class_3532.method_15357(y); }
    public int method_31479() { return class_3532.method_15357(z); }
    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public float getEyeHeight() { return type.height * 0.85f; }
    public class_243 method_33571() { return new class_243(x, y + getEyeHeight(), z); }
    public class_238 method_5829() { float w = type.width / 2; return new class_238(x - w, y, z - w, x + w, y + type.height, z + w); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }
    public float getHeadYaw() { return headYaw; }
    public float getBodyYaw() { return bodyYaw; }
    public class_243 method_5828(float tickDelta) {
        float f = pitch * 0.017453292f, g = -yaw * 0.017453292f;
        double h = Math.cos(g), i = Math.sin(g), j = Math.cos(f), k = Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }
    public void setPosition(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { setPosition(x, y, z); this.yaw = yaw; this.pitch = pitch; }
    public void method_5859(double x, double y, double z) { setPosition(x, y, z); }
    public void method_20620(double x, double y, double z) { setPosition(x, y, z); }
    public void method_24203(double x, double y, double z) { setPosition(x, y, z); }
    /**
     * The velocity is only stored here and never moves the entity, while Minecraft's living
     * entities and items move by it each tick.
     */
    public void method_18799(class_243 v) { velocity = v; }
    public class_243 getVelocity() { return velocity; }
    public double method_5649(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_7325() { return false; }
    public boolean method_24828() { return onGround; }
    public boolean method_5805() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void method_31472() { removed = true; }
    public class_8109 method_48923() { return world.method_48963(); }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5783(class_3414 sound, float volume, float pitch) { world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch); }
    /** One tick: age, and whether the entity stands on a block (stepping on it). */
    public void method_5773() {
        field_6012++;
        class_2338 below = class_2338.method_49638(new class_243(x, y - 0.01, z));
        class_2680 state = world.method_8320(below);
        // Ground contact is read here from the one block just below the feet, while Minecraft sets
        // it from collisions as the entity moves.
        onGround = !state.method_26215() && !state.getBlockSettings().liquid && state.getBlockSettings().collidable;
        if (onGround) state.method_26204().method_9591(world, below, state, this);
    }
    public class_2487 method_5647(class_2487 nbt) {
        // Only yaw and pitch are saved here, under keys of their own, while Minecraft stores them
        // as a Rotation list of two floats beside Pos, Motion and the UUID.
        nbt.putFloat("Yaw", yaw); nbt.putFloat("Pitch", pitch);
        method_5652(nbt);
        return nbt;
    }
    public void method_5651(class_2487 nbt) { yaw = nbt.getFloat("Yaw"); pitch = nbt.getFloat("Pitch"); method_5749(nbt); }
    protected void method_5652(class_2487 nbt) {}
    protected void method_5749(class_2487 nbt) {}
}
