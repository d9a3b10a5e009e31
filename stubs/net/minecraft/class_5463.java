// Stand-in for Minecraft's ConfiguredCarvers (intermediary class_5463): carver keys.
package net.minecraft;

/**
 * Ключи настроенных карверов.
 */
public final class class_5463 {
    /**
     * Only the keys: the game's class also registers these carvers.
     */
    public static final class_5321<?> field_33119 = of("cave");
    public static final class_5321<?> field_34968 = of("cave_extra_underground");
    public static final class_5321<?> field_33120 = of("canyon");

    private class_5463() {
    }

    public static class_5321<?> of(String path) {
        return class_5321.method_29179(class_5321.ofRegistry(new class_2960("worldgen/configured_carver")),
                new class_2960(path));
    }
}
