// Stand-in for Minecraft 1.20.1 (plain): PlayerInventory, 36 main slots and the off hand.
package net.minecraft;

public class class_1661 {
    public static final int OFF_HAND = 36;
    private final class_1799[] stacks = new class_1799[37];
    private final class_1657 player;
    public int selectedSlot;
    public class_1661(class_1657 player) { this.player = player; java.util.Arrays.fill(stacks, class_1799.EMPTY); }
    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public void setStack(int slot, class_1799 stack) { stacks[slot] = stack; }
    public int count(class_1792 item) { int n = 0; for (class_1799 s : stacks) if (s.method_31574(item)) n += s.getCount(); return n; }
    /**
     * Fills main slots only, and an empty slot takes the whole stack, while Minecraft tries the
     * selected and off-hand stacks first and caps each slot at the max count.
     */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = stacks[i];
            if (s.method_31574(stack.method_7909()) && s.getCount() < s.method_7909().getMaxCount()) {
                int moved = Math.min(stack.getCount(), s.method_7909().getMaxCount() - s.getCount());
                s.setCount(s.getCount() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) { stacks[i] = new class_1799(stack.method_7909(), stack.getCount()); stack.setCount(0); }
        }
        return stack.method_7960();
    }
    /** Inserts the stack, dropping what does not fit at the player's feet. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack)) player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), stack));
    }
}
