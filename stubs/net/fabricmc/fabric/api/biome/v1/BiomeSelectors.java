// Stand-in for Fabric API's BiomeSelectors: only the overworld selector.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

/**
 * Селекторы биомов.
 */
public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return BiomeSelectionContext::inOverworld;
    }
}
