// Stand-in for Fabric API's ModificationPhase: the order in which biome modifications are applied.
package net.fabricmc.fabric.api.biome.v1;

/**
 * Фаза модификации биомов.
 */
public enum ModificationPhase {
    ADDITIONS,
    REMOVALS,
    REPLACEMENTS,
    POST_PROCESSING
}
