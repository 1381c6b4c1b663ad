// Stand-in for Minecraft 1.20.1 (plain): BlockState, a block with property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 b) { return block == b; }
    public boolean method_26215() { return block.getSettings().air; }
    public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(block); }
    public class_4970.class_2251 getBlockSettings() { return block.getSettings(); }
    public boolean method_26212(class_1922 world, class_2338 pos) { class_4970.class_2251 s = block.getSettings(); return !s.air && !s.liquid && s.collidable && s.opaque; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name + " on " + block);
        return (T) values.get(property);
    }
    /**
     * Each call builds a new state here, so states must be compared with equals; Minecraft shares
     * one instance per combination of values.
     */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        method_11654(property);
        Map<class_2769<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return new class_2680(block, copy);
    }
    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
