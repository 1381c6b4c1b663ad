// Stand-in for Minecraft 1.20.1 (plain): Registry, a two-way map between ids and entries.
package net.minecraft;

import java.util.*;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    /**
     * Registration stays open at any time here, whereas Minecraft freezes its built-in registries
     * after startup.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }
    public T get(class_2960 id) { return byId.get(id); }
    public class_2960 getId(T entry) { return ids.get(entry); }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
