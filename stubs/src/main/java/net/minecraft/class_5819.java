// Stand-in for Minecraft 1.20.1 (plain): Random, seeded.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;
    /**
     * Backed by java.util.Random, so its sequences differ from the game's own generators.
     */
    public class_5819(long seed) { random = new java.util.Random(seed); }
    public void setSeed(long seed) { random.setSeed(seed); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
}
