// Stand-in for Minecraft's Registry (intermediary class_2378): values by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Реестр: значения по идентификатору.
 */
public final class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        return entry;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    /** The id under which this very value is registered, or null. */
    public class_2960 getId(Object value) {
        for (Map.Entry<class_2960, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
