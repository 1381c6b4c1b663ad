// Stand-in for Minecraft 1.20.1 (plain): RegistryEntry.
package net.minecraft;

public class class_6880<T> {
    private final T value;
    public class_6880(T value) { this.value = value; }
    public T comp_349() { return value; }
}
