// Stand-in for Minecraft's DimensionType (intermediary class_2874): the record's fields as plain values.
package net.minecraft;

import java.util.OptionalLong;

/**
 * Тип измерения.
 */
public record class_2874(OptionalLong comp_641, boolean comp_642, boolean comp_643, boolean comp_644,
        boolean comp_645, double comp_646, boolean comp_648, boolean comp_649, int comp_651, int comp_652,
        int comp_653, class_2960 comp_654, class_2960 comp_655, float comp_656, MonsterSettings comp_847) {

    /** Настройки спавна монстров. */
    public record MonsterSettings(boolean piglinSafe, boolean hasRaids, int monsterSpawnLightTest,
            int monsterSpawnBlockLightLimit) {
    }
}
