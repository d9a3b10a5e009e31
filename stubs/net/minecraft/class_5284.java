// Stand-in for Minecraft's ChunkGeneratorSettings (intermediary class_5284): the record and three preset keys.
package net.minecraft;

import java.util.List;

/**
 * Настройки шумового генератора; {@code comp_478} (правило поверхности) здесь лишь метка.
 */
public record class_5284(class_5309 comp_474, class_2680 comp_475, class_2680 comp_476, class_6953 comp_477,
        Object comp_478, List<?> comp_538, int comp_479, boolean comp_480, boolean comp_481, boolean comp_482,
        boolean comp_483) {

    public static final class_5321<class_5284> field_26355 = key("overworld");
    public static final class_5321<class_5284> field_35051 = key("large_biomes");
    public static final class_5321<class_5284> field_26356 = key("amplified");

    private static class_5321<class_5284> key(String path) {
        return class_5321.method_29179(class_7924.field_41243, new class_2960(path));
    }
}
