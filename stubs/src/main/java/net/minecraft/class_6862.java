// Stand-in for Minecraft 1.20.1 (plain): TagKey, here holding the members the host knows.
package net.minecraft;

import java.util.Set;

public class class_6862<T> {
    private final Set<T> members;
    @SafeVarargs public class_6862(T... members) { this.members = Set.of(members); }
    public boolean contains(T t) { return members.contains(t); }
}
