/*
 * Applies the mod's biome modifications after loading and maps each biome id to its carver list.
 * Plains and dripstone_caves must end with none, while nether_wastes keeps only nether_cave.
 * Collectors.toMap throws on a repeated biome id.
 */
package dev.dranemex.speleogenesis.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_5463;

import org.junit.jupiter.api.Test;

import standin.StandInGame;
import standin.VanillaData;

class SpgBiomeTweaksTest {

    @Test
    void overworldBiomesLoseTheVanillaCarversAndTheNetherKeepsItsOwn() throws Exception {
        StandInGame.load(false);
        Map<String, List<?>> carvers = StandInGame.applyBiomeModifications().stream()
                .collect(Collectors.toMap(biome -> biome.id().toString(), VanillaData.Biome::carvers));

        assertEquals(List.of(), carvers.get("minecraft:plains"));
        assertEquals(List.of(), carvers.get("minecraft:dripstone_caves"));
        assertEquals(List.of(class_5463.of("nether_cave")), carvers.get("minecraft:nether_wastes"));
    }
}
