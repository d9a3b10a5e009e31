/*
 * Client entry point whose onInitializeClient body is empty, so nothing is registered on the
 * client side here.
 */
package dev.dranemex.speleogenesis.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Клиентская часть. Пусто.
 */
public final class SpeleogenesisOverhaulClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Intentionally empty.
    }
}
