/*
 * Mod entry point that defines the mod's namespace and logger and builds namespaced ids for the
 * other classes. On initialization it registers the custom density-function codecs, then the
 * overworld biome modifications, then the debug commands.
 */
package dev.dranemex.speleogenesis;

import dev.dranemex.speleogenesis.debug.SpgDebugCommands;
import dev.dranemex.speleogenesis.worldgen.ModDensityFunctionTypes;
import dev.dranemex.speleogenesis.worldgen.SpgBiomeTweaks;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Общая точка входа мода. Регистрирует типы density-функций, модификации
 * биомов и отладочные команды.
 */
public final class SpeleogenesisOverhaul implements ModInitializer {
    public static final String MOD_ID = "speleogenesis";
    public static final Logger LOGGER = LoggerFactory.getLogger("Speleogenesis Overhaul");

    /**
     * Pairs MOD_ID with the given path; for example, id("cavern_field") names
     * speleogenesis:cavern_field.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Speleogenesis Overhaul: инициализация");
        ModDensityFunctionTypes.register();
        SpgBiomeTweaks.register();
        SpgDebugCommands.register();
    }
}
