// Stand-in for Fabric API: ParticleFactoryRegistry; a factory gets the sprites listed in its particle's JSON.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.*;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, PendingParticleFactory<?>> pending = new HashMap<>();
    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) { pending.put(type, factory); }

    /** The factory for the type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> getFactory(class_2396<T> type) {
        PendingParticleFactory<T> factory = (PendingParticleFactory<T>) pending.get(type);
        if (factory == null) return null;
        class_2960 id = class_7923.field_41180.getId(type);
        String path = "assets/" + id.method_12836() + "/particles/" + id.method_12832() + ".json";
        List<String> sprites = new ArrayList<>();
        // Reads the particle JSON from the classpath rather than from resource packs, and a
        // missing file throws.
        try (InputStream in = ParticleFactoryRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing particle definition " + path);
            JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures").forEach(t -> sprites.add(t.getAsString()));
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        return factory.create(new FabricSpriteProvider() {
            @Override public List<String> getSprites() { return sprites; }
            // Gives a texture name, where Minecraft's sprite provider returns a loaded sprite.
            @Override public String method_18139(class_5819 random) { return sprites.get(random.method_43048(sprites.size())); }
        });
    }
    public interface PendingParticleFactory<T extends class_2394> { class_707<T> create(FabricSpriteProvider provider); }
}
