/*
 * Resizes the vanilla noise preset with the active profile and checks where its fluid sampler
 * switches from lava to the default fluid at the sea level. The same check is repeated for a
 * preset whose sea lies at -100 and for the unchanged vanilla preset.
 */
package dev.dranemex.speleogenesis.mixin.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dranemex.speleogenesis.worldgen.WorldHeightProfile;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_6350;

import org.junit.jupiter.api.Test;

import standin.StandInGame;
import standin.VanillaData;

class NoiseChunkGeneratorMixinTest {
    private static final class_2680 LAVA = class_2246.field_10164.method_9564();

    @Test
    void deepWorldsSinkTheLavaLevelCappedAtTheSea() throws Exception {
        StandInGame.load(false);
        class_5284 vanilla = VanillaData.noisePreset();

        class_5284 deep = WorldHeightProfile.ACTIVE.applyTo(vanilla, new class_2960("overworld"));
        class_6350.class_6565 sampler = class_3754.createFluidLevelSampler(deep);
        // Lava fills Y -449 and below; from -448 up, the sampler gives sea level 63 with the
        // preset's comp_476 state.
        assertEquals(LAVA, sampler.computeFluid(0, -449, 0).state());
        assertEquals(new class_6350.class_6351(63, vanilla.comp_476()), sampler.computeFluid(0, -448, 0));

        // Only the shape (-128, 256, 1, 2) and the seventh argument change. -100 stands where
        // comp_479 goes, the field the datagen test expects to be 63.
        class_5284 lowSea = new class_5284(class_5309.method_32994(-128, 256, 1, 2), vanilla.comp_475(),
                vanilla.comp_476(), vanilla.comp_477(), vanilla.comp_478(), vanilla.comp_538(), -100,
                vanilla.comp_480(), vanilla.comp_481(), vanilla.comp_482(), vanilla.comp_483());
        class_6350.class_6565 capped = class_3754.createFluidLevelSampler(lowSea);
        assertEquals(LAVA, capped.computeFluid(0, -101, 0).state());
        assertEquals(new class_6350.class_6351(-100, vanilla.comp_476()), capped.computeFluid(0, -100, 0));

        class_6350.class_6351 vanillaLava = class_3754.createFluidLevelSampler(vanilla).computeFluid(0, -60, 0);
        assertEquals(new class_6350.class_6351(-54, LAVA), vanillaLava);
    }
}
