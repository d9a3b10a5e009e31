// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): the registries this mod names.
package net.minecraft;

/**
 * Ключи реестров.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_2874>> field_41241 =
            class_5321.ofRegistry(new class_2960("dimension_type"));
    public static final class_5321<class_2378<class_5284>> field_41243 =
            class_5321.ofRegistry(new class_2960("worldgen/noise_settings"));
    public static final class_5321<class_2378<class_5216.class_5487>> field_41244 =
            class_5321.ofRegistry(new class_2960("worldgen/noise"));

    private class_7924() {
    }
}
