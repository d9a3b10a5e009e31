// Stand-in for Fabric API's FabricDataGenerator: one output folder, packs of providers, and a run.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_7225;

/**
 * Генератор данных: собирает поставщиков и запускает их.
 */
public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final List<class_2405> providers = new ArrayList<>();

    public FabricDataGenerator(Path outputDir, class_7225.class_7874 registries) {
        this.output = new FabricDataOutput(outputDir);
        this.registries = CompletableFuture.completedFuture(registries);
    }

    public Pack createPack() {
        return new Pack();
    }

    /** Runs every provider added so far and returns the files they wrote. */
    public List<Path> run() throws IOException {
        List<Path> written = new ArrayList<>();
        for (class_2405 provider : providers) {
            written.addAll(provider.run());
        }
        return written;
    }

    /** Пакет данных. */
    public final class Pack {
        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            T provider = factory.create(output, registries);
            providers.add(provider);
            return provider;
        }

        /** Фабрика поставщика, которому нужны реестры. */
        @FunctionalInterface
        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}
