// Stand-in for Minecraft 1.20.1 (plain): BiomeSource (a fixed biome) and its codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_1966 {
    public static final Codec<class_1966> field_24713 = json -> new class_1966(new class_2960(json.getAsJsonObject().get("biome").getAsString()));
    public final class_2960 biome;
    public class_1966(class_2960 biome) { this.biome = biome; }
}
