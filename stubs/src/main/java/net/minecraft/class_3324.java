// Stand-in for Minecraft 1.20.1 (plain): PlayerManager: join (reading the saved player), leave (saving it), respawn,
// firing the Fabric events where the real server does.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    public class_3324(MinecraftServer server) { this.server = server; }
    public List<class_3222> method_14571() { return players; }

    public class_3222 join(String name) {
        class_2487 saved = server.storage.players.get(name);
        class_3218 world = saved == null ? server.method_3847(class_1937.field_25179) : server.getWorld(new class_2960(saved.getString("Dimension")));
        class_3222 player = new class_3222(server, world, name);
        if (saved != null) {
            player.method_5651(saved);
            player.setPosition(saved.getFloat("X"), saved.getFloat("Y"), saved.getFloat("Z"));
        } else {
            moveToSpawn(player);
        }
        world.method_8649(player);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.networkHandler, (id, buf) -> {}, server);
        return player;
    }
    /**
     * Puts the player exactly at the spawn block's centre, with no spread.
     */
    private void moveToSpawn(class_3222 player) { class_2338 s = player.method_37908().method_43126(); player.setPosition(s.method_10263() + 0.5, s.method_10264(), s.method_10260() + 0.5); }

    public void save(class_3222 player) {
        class_2487 nbt = player.method_5647(new class_2487());
        nbt.putString("Dimension", player.method_37908().method_27983().method_29177().toString());
        // The position is kept as floats, while the real save keeps doubles.
        nbt.putFloat("X", (float) player.method_23317()); nbt.putFloat("Y", (float) player.method_23318()); nbt.putFloat("Z", (float) player.method_23321());
        server.storage.players.put(player.method_5477().getString(), nbt);
    }
    public void leave(class_3222 player) { save(player); player.method_37908().removeEntity(player); players.remove(player); }

    /** A new player object at the overworld spawn, with the old one's data copied over by the mods. */
    public class_3222 respawn(class_3222 old, boolean alive) {
        // Always respawns at the overworld spawn, ignoring the player's own spawn point, unlike
        // the real respawn.
        class_3218 world = server.method_3847(class_1937.field_25179);
        class_3222 player = new class_3222(server, world, old.method_5477().getString());
        moveToSpawn(player);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, alive);
        old.method_37908().removeEntity(old);
        players.set(players.indexOf(old), player);
        world.method_8649(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, alive);
        return player;
    }
}
