// Stand-in for Fabric Loader's ModInitializer (net.fabricmc.api): the "main" entrypoint.
package net.fabricmc.api;

/**
 * Общая точка входа мода.
 */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
