// Stand-in for Fabric Loader's ClientModInitializer (net.fabricmc.api): the "client" entrypoint.
package net.fabricmc.api;

/**
 * Клиентская точка входа мода.
 */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
