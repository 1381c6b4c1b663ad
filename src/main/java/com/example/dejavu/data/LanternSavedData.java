/*
 * Keeps lantern positions in the world's persistent state, grouped into sets keyed by chunk.
 * createFromNbt rebuilds the map from a flat "Lanterns" list of packed positions, and method_75
 * flattens it back the same way. getServerState fetches or creates the instance stored under
 * "dejavu_frost_lanterns".
 */
package com.example.dejavu.data;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class LanternSavedData extends class_18 {
    /**
     * Both the map and its per-chunk sets are concurrent collections, so iterating them in
     * method_75 while entries change does not throw ConcurrentModificationException.
     */
    public final ConcurrentHashMap<class_1923, Set<class_2338>> lanterns = new ConcurrentHashMap<>();

    public static LanternSavedData createFromNbt(class_2487 nbt) {
        LanternSavedData state = new LanternSavedData();
        // NBT type 10 selects compound entries; each compound holds one position as a long under
        // "Pos".
        class_2499 list = nbt.method_10554("Lanterns", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 comp = list.method_10602(i);
            class_2338 pos = class_2338.method_10092(comp.method_10537("Pos"));
            class_1923 chunkPos = new class_1923(pos);
            // The chunk key is recomputed from each position, so a set never holds a position from
            // another chunk, and duplicate positions collapse into one entry.
            state.lanterns.computeIfAbsent(chunkPos, k -> ConcurrentHashMap.newKeySet()).add(pos);
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (Set<class_2338> chunkLanterns : lanterns.values()) {
            for (class_2338 pos : chunkLanterns) {
                class_2487 comp = new class_2487();
                // Only the packed position is saved; the chunk grouping is rebuilt on load.
                comp.method_10544("Pos", pos.method_10063());
                list.add(comp);
            }
        }
        nbt.method_10566("Lanterns", list);
        return nbt;
    }

    public static LanternSavedData getServerState(class_3218 world) {
        // The first factory loads existing saved data; the second creates an empty instance when
        // none exists.
        return world.method_17983().method_17924(
                LanternSavedData::createFromNbt,
                LanternSavedData::new,
                "dejavu_frost_lanterns"
        );
    }
}
