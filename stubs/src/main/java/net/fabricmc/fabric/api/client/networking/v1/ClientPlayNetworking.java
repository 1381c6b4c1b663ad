// Stand-in for Fabric API: ClientPlayNetworking; receivers get the packets sent to the client's player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.*;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    /**
     * Replaces any earlier handler and always returns true, where Fabric API keeps the first and
     * returns false.
     */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { RECEIVERS.put(channel, handler); return true; }
    /** Delivery from the in-process server. */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (client != null && handler != null && client.isConnectedAs(player)) handler.receive(client, client.networkHandler, buf, (id, b) -> {});
    }
    public interface PlayChannelHandler { void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender); }
}
