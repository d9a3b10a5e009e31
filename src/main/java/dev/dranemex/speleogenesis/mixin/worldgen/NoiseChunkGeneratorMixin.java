/*
 * Intercepts creation of the aquifer fluid-level sampler for chunk generator settings. Settings
 * whose bottom is at or above -64 fall through to the vanilla sampler. Deeper worlds get a
 * replacement sampler instead, which returns lava below a threshold and the settings' default
 * fluid at sea level everywhere else.
 */
package dev.dranemex.speleogenesis.mixin.worldgen;

import dev.dranemex.speleogenesis.worldgen.SpgCaveRouter;

import net.minecraft.class_2246;
import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_6350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Для миров с дном ниже ванильного опускает уровень лавы аквиферов:
 * ниже {@code min_y + 64} (но не выше уровня моря) — лава, выше —
 * жидкость по умолчанию на уровне моря.
 */
@Mixin(class_3754.class)
public abstract class NoiseChunkGeneratorMixin {
    private static final int VANILLA_MIN_Y = -64;

    @Inject(method = "createFluidLevelSampler(Lnet/minecraft/world/gen/chunk/ChunkGeneratorSettings;)Lnet/minecraft/world/gen/chunk/AquiferSampler$FluidLevelSampler;", at = @At("HEAD"), cancellable = true)
    private static void speleogenesis$sinkLavaLevel(class_5284 settings, CallbackInfoReturnable<class_6350.class_6565> cir) {
        class_5309 shape = settings.comp_474();
        if (shape.comp_173() >= VANILLA_MIN_Y) {
            return;
        }

        // The lava top sits MAGMA_LAYER_TOP_OFFSET above the world bottom; the same constant is
        // what the cave router uses.
        int lavaLevelY = shape.comp_173() + SpgCaveRouter.MAGMA_LAYER_TOP_OFFSET;
        int seaLevel = settings.comp_479();
        class_6350.class_6351 lava = new class_6350.class_6351(lavaLevelY, class_2246.field_10164.method_9564());
        class_6350.class_6351 sea = new class_6350.class_6351(seaLevel, settings.comp_476());
        // If the lava level lies above sea level, the threshold drops to sea level, so lava is
        // returned only below sea level and the default fluid from sea level up.
        int threshold = Math.min(lavaLevelY, seaLevel);
        cir.setReturnValue((x, y, z) -> y < threshold ? lava : sea);
    }
}
