// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225) and WrapperLookup (class_7874).
package net.minecraft;

/**
 * Обёртка реестра для чтения значений по ключу.
 */
public interface class_7225<T> {
    class_6880.class_6883<T> method_46747(class_5321<T> key);

    /** Обёртки всех реестров. */
    interface class_7874 {
        <T> class_7225<T> method_46762(class_5321<? extends class_2378<? extends T>> registry);
    }
}
