// Stand-in for Minecraft 1.20.1 (plain): Chunk, its blocks kept by position (air where unset).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2791 {
    private final class_1923 pos;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected class_2791(class_1923 pos) { this.pos = pos; }
    public class_1923 method_12004() { return pos; }
    public class_2680 getBlockState(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    /**
     * The previous state is always returned here, whereas Minecraft's WorldChunk returns null when
     * nothing changes.
     */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = state.method_26215() ? blocks.remove(pos) : blocks.put(pos.toImmutable(), state);
        return old == null ? class_2246.field_10124.method_9564() : old;
    }
}
