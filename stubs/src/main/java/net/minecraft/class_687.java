// Stand-in for Minecraft 1.20.1 (plain): FlameParticle and its Factory.
package net.minecraft;

public class class_687 extends class_703 {
    class_687(class_638 world, double x, double y, double z, class_4002 sprites) { super(world, x, y, z, sprites); }

    public static class class_688 implements class_707<class_2400> {
        private final class_4002 sprites;
        public class_688(class_4002 sprites) { this.sprites = sprites; }
        /**
         * Drops the velocity, which the real factory passes to the particle.
         */
        @Override public class_703 createParticle(class_2400 type, class_638 world, double x, double y, double z, double vx, double vy, double vz) { return new class_687(world, x, y, z, sprites); }
    }
}
