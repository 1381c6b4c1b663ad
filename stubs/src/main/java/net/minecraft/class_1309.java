// Stand-in for Minecraft 1.20.1 (plain): LivingEntity: health from its attributes, status effects, damage, death and drops.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;
    public class_1282 lastDamageSource;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); health = getMaxHealth(); }
    public float getMaxHealth() { return (float) class_5132.of(getType()).get(class_5134.field_23716); }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    /**
     * An existing effect of the same type is replaced outright here, while Minecraft upgrades it
     * by keeping the stronger or longer one.
     */
    public boolean method_6092(class_1293 effect) { effects.put(effect.getEffectType(), effect); return true; }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 getStatusEffect(class_1291 effect) { return effects.get(effect); }
    public class_1799 method_5998(class_1268 hand) { return class_1799.EMPTY; }
    public class_5819 method_6051() { return world.method_8409(); }
    /** Line of sight from eye to eye, blocked by any solid block. */
    public boolean method_6057(class_1297 other) {
        class_243 from = method_33571(), to = other.method_33571(), step = to.method_1020(from);
        int n = (int) (Math.sqrt(step.method_1026(step)) * 4) + 1;
        for (int i = 1; i < n; i++) {
            class_2338 p = class_2338.method_49638(from.method_1019(step.method_1021((double) i / n)));
            if (world.method_8320(p).method_26212(world, p)) return false;
        }
        return true;
    }
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (world.field_9236 || !method_5805()) return false;
        lastDamageSource = source;
        // Health drops by the full amount here, with no armor, resistance or invulnerability ticks
        // as in Minecraft.
        method_6033(health - amount);
        if (health <= 0) onDeath(source);
        return true;
    }
    protected void onDeath(class_1282 source) { method_16080(source); method_31472(); }
    /** Drops the entity type's loot, if it has any, then the inventory. */
    protected void method_16080(class_1282 source) {
        if (getType().loot != null) world.method_8649(new class_1542(world, x, y, z, new class_1799(getType().loot)));
        method_16078();
    }
    protected void method_16078() {}
    @Override public void method_5773() {
        super.method_5773();
        effects.values().forEach(class_1293::tick);
        effects.values().removeIf(e -> e.getDuration() <= 0);
    }
}
