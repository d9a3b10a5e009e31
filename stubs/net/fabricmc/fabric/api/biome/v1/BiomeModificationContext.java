// Stand-in for Fabric API's BiomeModificationContext: only the carvers of the generation settings.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;

import net.minecraft.class_5321;

/**
 * Изменяемые настройки одного биома.
 */
public final class BiomeModificationContext {
    private final GenerationSettingsContext generationSettings;

    public BiomeModificationContext(List<class_5321<?>> carvers) {
        this.generationSettings = carvers::remove;
    }

    public GenerationSettingsContext getGenerationSettings() {
        return generationSettings;
    }

    /** Настройки генерации биома. */
    @FunctionalInterface
    public interface GenerationSettingsContext {
        /** Removes the carver from every generation step; true when the biome had it. */
        boolean removeCarver(class_5321<?> carver);
    }
}
