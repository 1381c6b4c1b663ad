// Stand-in for Minecraft 1.20.1 (plain): ItemStack.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count;
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }
    /**
     * An empty stack gives null here, while Minecraft gives the air item.
     */
    public class_1792 method_7909() { return method_7960() ? null : item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_31574(class_1792 i) { return !method_7960() && item == i; }
    public void method_7934(int n) { count -= n; }
    public int getCount() { return method_7960() ? 0 : count; }
    public void setCount(int n) { count = n; }
    @Override public String toString() { return getCount() + " " + item; }
}
