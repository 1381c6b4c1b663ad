// Stand-in for Minecraft 1.20.1 (plain): PersistentStateManager: loads saved states from the world's storage and writes dirty ones back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> storage;
    public class_26(Map<String, class_2487> storage) { this.storage = storage; }
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        return (T) loaded.computeIfAbsent(id, k -> storage.containsKey(id) ? readFunction.apply(storage.get(id).getCompound("data").copy()) : supplier.get());
    }
    public void save() {
        loaded.forEach((id, state) -> {
            if (!state.isDirty()) return;
            class_2487 file = new class_2487();
            file.method_10566("data", state.method_75(new class_2487()));
            storage.put(id, file);
            state.setDirty(false);
        });
    }
}
