/*
 * Checks that the WorldHeightProfile constructor refuses six ranges and accepts one. It also
 * checks that applyTo on a dimension type or a noise preset replaces only the height numbers. The
 * expected top follows maxY = minY + height - 1.
 */
package dev.dranemex.speleogenesis.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5284;

import org.junit.jupiter.api.Test;

import standin.VanillaData;

class WorldHeightProfileTest {

    @Test
    void constructorRejectsRangesTheEngineCannotHold() {
        for (int[] range : List.of(new int[]{-520, 1024}, new int[]{-512, 1000}, new int[]{-512, 0},
                new int[]{-2048, 4080}, new int[]{-2048, 1024}, new int[]{1024, 1024})) {
            assertThrows(IllegalArgumentException.class, () -> new WorldHeightProfile("bad", range[0], range[1]),
                    range[0] + ", " + range[1]);
        }
        // -2032 + 4064 - 1 = 2031; this pair is accepted, while -2048 with 4080 above is not.
        assertEquals(2031, new WorldHeightProfile("engine", -2032, 4064).maxY());
    }

    @Test
    void applyToChangesTheRangeAndKeepsEveryOtherField() {
        // DEEP gives -768 and 1280, so its top is -768 + 1280 - 1 = 511, the same top as the
        // standard range -512 .. 511.
        WorldHeightProfile profile = WorldHeightProfile.DEEP;
        class_2874 vanilla = VanillaData.OVERWORLD;
        assertEquals(new class_2874(vanilla.comp_641(), vanilla.comp_642(), vanilla.comp_643(), vanilla.comp_644(),
                vanilla.comp_645(), vanilla.comp_646(), vanilla.comp_648(), vanilla.comp_649(), -768, 1280, 1280,
                vanilla.comp_654(), vanilla.comp_655(), vanilla.comp_656(), vanilla.comp_847()),
                profile.applyTo(vanilla));

        class_5284 preset = VanillaData.noisePreset();
        class_5284 resized = profile.applyTo(preset, new class_2960("overworld"));
        // comp_178 must come through unchanged, while comp_179 becomes 2, the value the datagen
        // test also expects.
        assertEquals(List.of(-768, 1280, preset.comp_474().comp_178(), 2), List.of(resized.comp_474().comp_173(),
                resized.comp_474().comp_174(), resized.comp_474().comp_178(), resized.comp_474().comp_179()));
        assertEquals(new class_5284(resized.comp_474(), preset.comp_475(), preset.comp_476(), preset.comp_477(),
                preset.comp_478(), preset.comp_538(), preset.comp_479(), preset.comp_480(), preset.comp_481(),
                preset.comp_482(), preset.comp_483()), resized);
    }
}
