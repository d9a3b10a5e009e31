/*
 * Registers one biome modification that, for every biome found in the overworld, removes three
 * carver entries from the biome's generation settings. Cave shapes in those biomes then come from
 * the mod's density-function router rather than from these carvers.
 */
package dev.dranemex.speleogenesis.worldgen;

import dev.dranemex.speleogenesis.SpeleogenesisOverhaul;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.class_5463;

/**
 * Модификации биомов через Fabric API ({@code BiomeModifications}):
 * убирает ванильные карверы из биомов оверворлда.
 */
public final class SpgBiomeTweaks {
    private SpgBiomeTweaks() {
    }

    public static void register() {
        BiomeModifications.create(SpeleogenesisOverhaul.id("remove_vanilla_carvers"))
                .add(ModificationPhase.REMOVALS, BiomeSelectors.foundInOverworld(), context -> {
                    context.getGenerationSettings().removeCarver(class_5463.field_33119);
                    context.getGenerationSettings().removeCarver(class_5463.field_34968);
                    context.getGenerationSettings().removeCarver(class_5463.field_33120);
                });
    }
}
