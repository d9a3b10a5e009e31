// Stand-in for DataFixerUpper's MapCodec (com.mojang.serialization): fields of one Gson JsonObject.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Кодек, который пишет значение полями в JSON-объект и читает его оттуда же.
 */
public interface MapCodec<A> {

    void encode(A value, JsonObject into);

    A decode(JsonObject from);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                encoder.accept(value, into);
            }

            @Override
            public A decode(JsonObject from) {
                return decoder.apply(from);
            }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** Кодек целого объекта из этих полей. */
    default Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject object = new JsonObject();
            encode(value, object);
            return object;
        }, json -> decode(json.getAsJsonObject()));
    }
}
