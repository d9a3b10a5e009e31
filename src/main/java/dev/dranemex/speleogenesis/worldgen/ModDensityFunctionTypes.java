/*
 * Registers the codecs of the mod's two custom density-function types under the mod's namespace,
 * so that data such as the generated noise settings can refer to them by id. register() is called
 * from the common initializer.
 */
package dev.dranemex.speleogenesis.worldgen;

import com.mojang.serialization.Codec;

import dev.dranemex.speleogenesis.SpeleogenesisOverhaul;
import dev.dranemex.speleogenesis.worldgen.density.CavernFieldFunction;
import dev.dranemex.speleogenesis.worldgen.density.TunnelNetworkFunction;

import net.minecraft.class_2378;
import net.minecraft.class_6910;
import net.minecraft.class_7923;

/**
 * Регистрация кастомных типов density-функций Speleogenesis
 * ({@code speleogenesis:tunnel_network}, {@code speleogenesis:cavern_field}).
 */
public final class ModDensityFunctionTypes {
    private ModDensityFunctionTypes() {
    }

    public static void register() {
        register("tunnel_network", TunnelNetworkFunction.CODEC_HOLDER.comp_640());
        register("cavern_field", CavernFieldFunction.CODEC_HOLDER.comp_640());
    }

    /**
     * Each type's codec comes from its CODEC_HOLDER and is stored under speleogenesis:<path> in
     * the density-function type registry.
     */
    private static void register(String path, Codec<? extends class_6910> codec) {
        class_2378.method_10230(class_7923.field_41160, SpeleogenesisOverhaul.id(path), codec);
    }
}
