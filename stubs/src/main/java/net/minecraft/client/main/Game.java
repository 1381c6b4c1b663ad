// Stand-in for Minecraft 1.20.1 (plain): the game in one process (integrated server and client, one player), and the
// host actions a player's session goes through. The start, the tests and a user's session all use this.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Game {
    public static final String PLAYER_NAME = "Player";
    public static class_310 client;
    public final MinecraftServer server;
    public class_3222 player;

    private Game(MinecraftServer.Storage storage) {
        if (client == null) { client = new class_310(); FabricLoader.load(); }
        server = new MinecraftServer(storage);
        server.setOp(PLAYER_NAME, 4);
        client.connect(server, PLAYER_NAME);
        player = server.method_3760().join(PLAYER_NAME);
        client.tick();
    }
    /** Starts the client (loading the mods the first time), a server on the storage and joins the player. */
    public static Game start(MinecraftServer.Storage storage) { return new Game(storage); }
    public static Game start() { return start(new MinecraftServer.Storage()); }

    public class_3218 world() { return player.method_51469(); }
    public class_3218 world(class_5321<class_1937> key) { return server.method_3847(key); }
    /**
     * Server then client tick on the calling thread, whereas the game runs the integrated server
     * on its own thread.
     */
    public void tick(int n) { for (int i = 0; i < n; i++) { server.tick(); client.tick(); } }
    /** Runs a command as the player (a leading slash is dropped) and lets the client handle what it was sent. */
    public int command(String command) { int r = server.executeCommand(player.getCommandSource(), command.replaceFirst("^/", "")); client.tick(); return r; }
    public int console(String command) { return server.executeCommand(server.getCommandSource(), command.replaceFirst("^/", "")); }

    public void give(class_1799 stack, class_1268 hand) { player.setStackInHand(hand, stack); }
    /** Uses the item in hand, as a right click in the air does. */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || player.method_7357().isCoolingDown(stack.method_7909())) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7909().method_7836(world(), player, hand);
        player.setStackInHand(hand, result.getValue().method_7960() ? class_1799.EMPTY : result.getValue());
        client.tick();
        return result.getResult();
    }
    /** Right-clicks a block. */
    public class_1269 useBlock(class_2338 pos, class_1268 hand) { class_1269 r = UseBlockCallback.EVENT.invoker().interact(player, world(), hand, new class_3965(pos)); client.tick(); return r; }
    /** Places a block as the player does: set, then the block's onPlaced. */
    public void place(class_2338 pos, class_2248 block) {
        // No placement checks run here, unlike placing through a real block item.
        world().method_8501(pos, block.method_9564());
        block.method_9567(world(), pos, block.method_9564(), player, new class_1799(block));
    }
    public boolean breakBlock(class_2338 pos) { return world().method_22352(pos, !player.method_7337()); }
    /** Stands the player on the block for one tick. */
    public void stepOn(class_2338 pos) { teleport(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5); tick(1); }
    public boolean attack(class_1297 target, float damage) { return target.method_5643(world().method_48963().playerAttack(player), damage); }
    public void teleport(double x, double y, double z) { player.method_5859(x, y, z); }
    public void look(float yaw, float pitch) { player.method_36456(yaw); player.method_36457(pitch); }
    public void sneak(boolean sneaking) { player.setSneaking(sneaking); }
    public <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world());
        entity.setPosition(x, y, z);
        world().method_8649(entity);
        return entity;
    }
    public void die() { player.method_5643(world().method_48963().generic(), Float.MAX_VALUE); }
    public void respawn() { player = server.method_3760().respawn(player, false); client.tick(); }
    public void leave() { server.method_3760().leave(player); client.tick(); }
    public void rejoin() { player = server.method_3760().join(PLAYER_NAME); client.tick(); }
    public class_310.Frame render() { return client.render(); }
    /** The natural-spawn darkness check for a hostile type at pos. */
    public boolean canSpawnInDark(class_1299<? extends class_1588> type, class_2338 pos) { return class_1588.method_20680(type, world(), class_3730.field_16459, pos, world().method_8409()); }
    public void stop() { server.save(); }
}
