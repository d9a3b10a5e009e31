// Stand-in for Fabric API's BiomeSelectionContext: the biome a selector looks at.
package net.fabricmc.fabric.api.biome.v1;

/**
 * Биом, который проверяет селектор.
 */
public record BiomeSelectionContext(boolean inOverworld) {
}
