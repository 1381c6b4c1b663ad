// Stand-in for Minecraft 1.20.1 (plain): ItemGroup with its Builder, entry collector and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_2561 displayName;
    private final class_7914 entries;
    private class_1761(class_7913 b) { icon = b.icon; displayName = b.displayName; entries = b.entries; }
    public class_1799 getIcon() { return icon.get(); }
    public class_2561 getDisplayName() { return displayName; }
    /** Collects the entries as the creative inventory does. */
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        entries.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public static class class_7913 {
        private Supplier<class_1799> icon = () -> class_1799.EMPTY;
        private class_2561 displayName = class_2561.method_43470("");
        private class_7914 entries = (c, e) -> {};
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47321(class_2561 name) { this.displayName = name; return this; }
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(this); }
    }
    public interface class_7914 { void accept(class_8128 context, class_7704 entries); }
    public interface class_7704 { void method_45421(class_1935 item); }
    public static class class_8128 {}
}
