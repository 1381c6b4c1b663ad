// Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath and calls the mods' main, then client, entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_5250;

public class FabricLoader {
    public static final List<String> MOD_IDS = new ArrayList<>();

    public static void load() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json")))
                try (InputStreamReader r = new InputStreamReader(url.openStream())) { mods.add(JsonParser.parseReader(r).getAsJsonObject()); }
            for (JsonObject mod : mods) { MOD_IDS.add(mod.get("id").getAsString()); class_5250.loadLanguage(mod.get("id").getAsString()); }
            for (Object entrypoint : entrypoints(mods, "main")) ((ModInitializer) entrypoint).onInitialize();
            for (Object entrypoint : entrypoints(mods, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
    }
    private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws ReflectiveOperationException {
        List<Object> list = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            // Only class names are instantiated; Fabric also accepts Class::member references
            // here.
            for (JsonElement e : entrypoints.getAsJsonArray(kind))
                list.add(Class.forName(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString()).getDeclaredConstructor().newInstance());
        }
        return list;
    }
}
