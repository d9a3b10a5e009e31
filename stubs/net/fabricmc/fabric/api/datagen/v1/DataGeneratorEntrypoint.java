// Stand-in for Fabric API's DataGeneratorEntrypoint: the "fabric-datagen" entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Точка входа датагена.
 */
@FunctionalInterface
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
