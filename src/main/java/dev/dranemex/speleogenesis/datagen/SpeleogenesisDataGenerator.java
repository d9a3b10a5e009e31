/*
 * Data-generation entry point that creates one pack and adds ModWorldgenProvider, which writes the
 * overworld dimension type, noise settings and noise parameters into it.
 */
package dev.dranemex.speleogenesis.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public final class SpeleogenesisDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        var pack = generator.createPack();
        pack.addProvider(ModWorldgenProvider::new);
    }
}
