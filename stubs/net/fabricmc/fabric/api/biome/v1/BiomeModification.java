// Stand-in for Fabric API's BiomeModification: the steps one modification adds, by phase.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Именованная модификация биомов.
 */
public final class BiomeModification {
    private final List<Step> steps = new ArrayList<>();

    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {
        steps.add(new Step(phase, selector, modifier));
        return this;
    }

    /** Applies the steps of this phase whose selector takes the biome (the host's part). */
    public void apply(ModificationPhase phase, BiomeSelectionContext biome, BiomeModificationContext context) {
        for (Step step : steps) {
            if (step.phase() == phase && step.selector().test(biome)) {
                step.modifier().accept(context);
            }
        }
    }

    private record Step(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {
    }
}
