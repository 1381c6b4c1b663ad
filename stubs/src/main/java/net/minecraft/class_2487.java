// Stand-in for Minecraft 1.20.1 (plain): NbtCompound. Values: Byte (1), Integer (3), Long (4), Float (5), String (8), NbtList (9), NbtCompound (10).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();
    static int type(Object v) {
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof Float ? 5 : v instanceof String ? 8 : v instanceof class_2499 ? 9 : 10;
    }
    public void method_10569(String k, int v) { values.put(k, v); }
    public void method_10556(String k, boolean v) { values.put(k, (byte) (v ? 1 : 0)); }
    public void method_10544(String k, long v) { values.put(k, v); }
    public void putFloat(String k, float v) { values.put(k, v); }
    public void putString(String k, String v) { values.put(k, v); }
    /**
     * Returns the value just put, unlike Minecraft, which returns the one it replaced or null.
     */
    public class_2520 method_10566(String k, class_2520 v) { values.put(k, v); return v; }
    private Number num(String k) { return values.get(k) instanceof Number n ? n : 0; }
    public int method_10550(String k) { return num(k).intValue(); }
    public boolean method_10577(String k) { return num(k).byteValue() != 0; }
    public long method_10537(String k) { return num(k).longValue(); }
    public float getFloat(String k) { return num(k).floatValue(); }
    public String getString(String k) { return values.get(k) instanceof String s ? s : ""; }
    public class_2487 getCompound(String k) { return values.get(k) instanceof class_2487 c ? c : new class_2487(); }
    /** Type 99 matches any number. */
    public boolean method_10573(String k, int type) {
        Object v = values.get(k);
        return v != null && (type(v) == type || type == 99 && v instanceof Number);
    }
    public class_2499 method_10554(String k, int type) {
        return values.get(k) instanceof class_2499 l && (l.isEmpty() || type(l.get(0)) == type) ? l : new class_2499();
    }
    @Override public class_2487 copy() {
        class_2487 c = new class_2487();
        values.forEach((k, v) -> c.values.put(k, v instanceof class_2520 e ? e.copy() : v));
        return c;
    }
}
