// Stand-in for Minecraft 1.20.1 (plain): ClientPlayerEntity, following the server player it stands for.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_3222 serverPlayer;
    public class_746(class_638 world, class_3222 serverPlayer) { super(world, serverPlayer.method_5477().getString()); this.serverPlayer = serverPlayer; follow(); }
    /**
     * Copies the server player's state directly rather than through network packets.
     */
    void follow() {
        method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        setSneaking(serverPlayer.method_5715());
        spectator = serverPlayer.spectator;
    }
}
