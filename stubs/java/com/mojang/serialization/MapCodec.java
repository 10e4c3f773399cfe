package com.mojang.serialization;

import com.google.gson.JsonObject;

/** Stand-in for DataFixerUpper's MapCodec, decoding from JSON. */
public interface MapCodec<A> {

    A decode(JsonObject fields);

    static <A> MapCodec<A> unit(A value) {
        return fields -> value;
    }
}
