// Stand-in for Minecraft's Registries (intermediary class_7923): only the density function type registry.
package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * Статические реестры.
 */
public final class class_7923 {
    public static final class_2378<Codec<? extends class_6910>> field_41160 = new class_2378<>();

    private class_7923() {
    }
}
