// Stand-in for Minecraft's RegistryEntry (intermediary class_6880) and its Reference (class_6883).
package net.minecraft;

/**
 * Ссылка на значение реестра.
 */
public interface class_6880<T> {
    T comp_349();

    class_5321<T> registryKey();

    /** A reference by key; one decoded from data has no value (null). */
    record class_6883<T>(class_5321<T> registryKey, T comp_349) implements class_6880<T> {
    }
}
