// Stand-in for Minecraft's CodecHolder (intermediary class_7243): holds the codec of a record type.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/**
 * Держатель кодека.
 */
public record class_7243<A>(Codec<A> comp_640) {

    public static <A> class_7243<A> method_42116(MapCodec<A> codec) {
        return new class_7243<>(codec.codec());
    }
}
