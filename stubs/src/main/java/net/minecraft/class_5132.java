// Stand-in for Minecraft 1.20.1 (plain): DefaultAttributeContainer, with the registry of each type's defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    private final Map<class_1320, Double> values;
    private class_5132(Map<class_1320, Double> values) { this.values = values; }
    /**
     * An unregistered type gives an empty container here, where the real lookup finds none.
     */
    public static class_5132 of(class_1299<?> type) { return DEFAULTS.getOrDefault(type, new class_5132(Map.of())); }
    /**
     * A missing attribute falls back to its default, while the real container throws.
     */
    public double get(class_1320 attribute) { return values.getOrDefault(attribute, attribute.defaultValue); }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();
        public class_5133 method_26868(class_1320 attribute, double value) { values.put(attribute, value); return this; }
        public class_5132 build() { return new class_5132(new HashMap<>(values)); }
    }
}
