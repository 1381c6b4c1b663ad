// Stand-in for Mojang DataFixerUpper: JSON decoder.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    A decode(JsonElement input);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
