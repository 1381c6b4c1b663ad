// Stand-in for Minecraft 1.20.1 (plain): ServerCommandSource, a player or the console.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;
    public class_2168(MinecraftServer server, class_3222 player, int level) { this.server = server; this.player = player; this.level = level; }
    public class_3222 method_44023() { return player; }
    public MinecraftServer getServer() { return server; }
    public boolean method_9259(int level) { return this.level >= level; }
    /**
     * broadcastToOps is ignored here, whereas Minecraft also relays such feedback to other
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get().getString()); }
    public void method_9213(class_2561 error) { send("[error] " + error.getString()); }
    private void send(String line) { if (player != null) player.messages.add(line); else server.consoleOutput.add(line); }
}
