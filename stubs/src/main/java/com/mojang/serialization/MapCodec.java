// Stand-in for Mojang DataFixerUpper: named object field.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(obj -> {
            // Throws on a missing field, where DataFixerUpper returns an error DataResult.
            if (!obj.has(name)) throw new IllegalArgumentException("Missing field: " + name);
            return codec.decode(obj.get(name));
        });
    }
}
