// Stand-in for DataFixerUpper's Codec (com.mojang.serialization), which Maven Central does not serve:
// it encodes to and decodes from Gson's JsonElement instead of a DynamicOps format.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

/**
 * Кодек значения в JSON-элемент Gson и обратно.
 */
public interface Codec<A> {
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);

    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder,
            Function<JsonElement, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    /** Кодек одного поля объекта с именем {@code name}. */
    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, into) -> into.add(name, encode(value)), from -> {
            JsonElement field = from.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Нет поля " + name);
            }
            return decode(field);
        });
    }
}
