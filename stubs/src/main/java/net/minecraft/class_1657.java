// Stand-in for Minecraft 1.20.1 (plain): PlayerEntity: inventory (dropped on death), abilities, cooldowns, messages received,
// saved data.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1796 cooldowns = new class_1796();
    private final String name;
    public boolean spectator;
    /** Chat and action-bar lines sent to this player ("[action bar] " marks the latter). */
    public final List<String> messages = new ArrayList<>();

    protected class_1657(class_1937 world, String name) { super(class_1299.PLAYER, world); this.name = name; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public float getEyeHeight() { return 1.62f; }
    public boolean method_7337() { return abilities.field_7477; }
    @Override public boolean method_7325() { return spectator; }
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1796 method_7357() { return cooldowns; }
    public void method_7353(class_2561 message, boolean overlay) { messages.add((overlay ? "[action bar] " : "") + message.getString()); }
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { world.method_43128(this, x, y, z, sound, category, volume, pitch); }
    @Override public class_1799 method_5998(class_1268 hand) { return inventory.method_5438(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFF_HAND); }
    public void setStackInHand(class_1268 hand, class_1799 stack) { inventory.setStack(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFF_HAND, stack); }
    /** Players stay in the world when they die, until they respawn. */
    @Override protected void onDeath(class_1282 source) { method_16080(source); }
    /**
     * Drops everything even with the keepInventory rule on, unlike Minecraft.
     */
    @Override protected void method_16078() {
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) world.method_8649(new class_1542(world, x, y, z, inventory.method_5438(i)));
            inventory.setStack(i, class_1799.EMPTY);
        }
    }
    /** Noclip follows spectator mode at the start of each tick, before the entity ticks. */
    @Override public void method_5773() { field_5960 = method_7325(); super.method_5773(); cooldowns.tick(); }
    @Override protected void method_5652(class_2487 nbt) { nbt.putFloat("Health", method_6032()); }
    @Override protected void method_5749(class_2487 nbt) { if (nbt.method_10573("Health", 99)) method_6033(nbt.getFloat("Health")); }
}
