// Stand-in for Minecraft 1.20.1 (plain): MinecraftServer: loads the worlds (the vanilla three and every
// data/*/dimension/*.json, its generator decoded by the codec registered under the generator's type), runs commands,
// ticks the worlds and then fires END_SERVER_TICK, and saves to an in-memory storage that a later server can load.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
    /** What a server saves: each world's saved data and each player's data, by name. */
    public static class Storage {
        public final Map<String, Map<String, class_2487>> worlds = new HashMap<>();
        public final Map<String, class_2487> players = new HashMap<>();
    }

    public final Storage storage;
    public final List<String> consoleOutput = new ArrayList<>();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<String, Integer> ops = new HashMap<>();
    private int ticks;

    public MinecraftServer(Storage storage) {
        this.storage = storage;
        addWorld(class_1937.field_25179, -64, 384, null);
        addWorld(class_1937.field_25180, 0, 256, null);
        addWorld(class_1937.field_25181, 0, 256, null);
        // Dimension files are read straight from the classpath, not through the game's data-pack
        // loading.
        for (String path : listResources("data", "/dimension/")) loadDimension(path);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.field_25420);
    }

    private void addWorld(class_5321<class_1937> key, int bottomY, int height, class_2794 generator) {
        Map<String, class_2487> data = storage.worlds.computeIfAbsent(key.method_29177().toString(), k -> new HashMap<>());
        // Each world's seed is its id's hash, where the game gives every dimension the one world
        // seed.
        worlds.put(key, new class_3218(this, key, bottomY, height, generator, data, key.method_29177().hashCode()));
    }
    private static JsonObject readJson(String path) {
        try (InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + path);
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    }
    private void loadDimension(String path) {
        String[] parts = path.split("/");
        class_2960 id = new class_2960(parts[1], parts[3].replace(".json", ""));
        JsonObject json = readJson(path);
        class_2960 typeId = new class_2960(json.get("type").getAsString());
        JsonObject type = readJson("data/" + typeId.method_12836() + "/dimension_type/" + typeId.method_12832() + ".json");
        JsonObject generator = json.getAsJsonObject("generator");
        Codec<? extends class_2794> codec = class_7923.field_41157.get(new class_2960(generator.get("type").getAsString()));
        if (codec == null) throw new IllegalStateException("Unknown chunk generator type in " + path);
        // Only min_y and height are read from the dimension type; the game's type carries many
        // more settings.
        addWorld(class_5321.method_29179(class_7924.field_41223, id), type.get("min_y").getAsInt(), type.get("height").getAsInt(), codec.decode(generator));
    }
    /** Resource paths under root (in folders or jars on the classpath) whose path contains part. */
    static List<String> listResources(String root, String part) {
        Set<String> found = new TreeSet<>();
        try {
            for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources(root))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream().map(e -> e.getName())
                            .filter(n -> n.startsWith(root + "/") && n.contains(part) && n.endsWith(".json")).forEach(found::add);
                } else {
                    Path base = Path.of(url.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve(root))) {
                        files.map(p -> base.relativize(p).toString().replace('\\', '/')).filter(n -> n.contains(part) && n.endsWith(".json")).forEach(found::add);
                    }
                }
            }
        } catch (Exception e) { throw new IllegalStateException(e); }
        return new ArrayList<>(found);
    }

    public int method_3780() { return ticks; }
    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 getWorld(class_2960 id) { return worlds.get(class_5321.method_29179(class_7924.field_41223, id)); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public CommandDispatcher<class_2168> getCommandDispatcher() { return dispatcher; }
    public void setOp(String name, int level) { ops.put(name, level); }
    public int getPermissionLevel(class_3222 player) { return ops.getOrDefault(player.method_5477().getString(), 0); }
    public class_2168 getCommandSource() { return new class_2168(this, null, 4); }

    /** Runs a command (without its slash); a syntax error goes to the source as an error and gives 0. */
    public int executeCommand(class_2168 source, String command) {
        try {
            // Only syntax errors are caught; any other exception a command throws propagates,
            // where the game reports it to the source and returns 0.
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }
    public void tick() {
        ticks++;
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
    public void save() {
        for (class_3222 player : playerManager.method_14571()) playerManager.save(player);
        for (class_3218 world : worlds.values()) world.method_17983().save();
    }
}
