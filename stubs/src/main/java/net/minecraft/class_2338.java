// Stand-in for Minecraft 1.20.1 (plain): BlockPos, with Mutable.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338 method_10074() { return new class_2338(x, y - 1, z); }
    public class_2338 method_10087(int n) { return new class_2338(x, y - n, z); }
    public class_2338 method_10084() { return new class_2338(x, y + 1, z); }
    public class_2338 add(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 toImmutable() { return this; }
    public long method_10063() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL); }
    public static class_2338 method_10092(long l) { return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
    public static class_2338 method_49638(class_2374 p) { return new class_2338(class_3532.method_15357(p.method_10216()), class_3532.method_15357(p.method_10214()), class_3532.method_15357(p.method_10215())); }
    /** The matching position nearest to pos within the box, if any. */
    public static Optional<class_2338> method_25997(class_2338 pos, int h, int v, Predicate<class_2338> predicate) {
        class_2338 best = null;
        for (int dx = -h; dx <= h; dx++) for (int dy = -v; dy <= v; dy++) for (int dz = -h; dz <= h; dz++) {
            class_2338 p = pos.add(dx, dy, dz);
            if ((best == null || p.method_10262(pos) < best.method_10262(pos)) && predicate.test(p)) best = p;
        }
        return Optional.ofNullable(best);
    }

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339 method_10103(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public class_2339 method_10102(double x, double y, double z) { return method_10103(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)); }
        @Override public class_2338 toImmutable() { return new class_2338(x, y, z); }
    }
}
