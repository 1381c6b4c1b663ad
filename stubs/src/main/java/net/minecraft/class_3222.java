// Stand-in for Minecraft 1.20.1 (plain): ServerPlayerEntity: its server, world changes (firing the Fabric event), command source.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3244 networkHandler = new class_3244(this);
    public class_3222(MinecraftServer server, class_3218 world, String name) { super(world, name); this.server = server; }
    @Override public MinecraftServer method_5682() { return server; }
    public class_3218 method_51469() { return (class_3218) world; }
    public class_2168 getCommandSource() { return new class_2168(server, this, server.getPermissionLevel(this)); }
    /**
     * Moves the player between worlds with no network packets, which the real teleport sends.
     */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        class_3218 origin = method_51469();
        method_5808(x, y, z, yaw, pitch);
        if (origin != target) {
            origin.removeEntity(this);
            target.method_8649(this);
            ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, target);
        }
    }
}
