// Stand-in for Minecraft's NoiseChunkGenerator (intermediary class_3754): only the fluid level sampler,
// with the HEAD injectors that the stand-in launcher recorded from the mod's mixins.
package net.minecraft;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.Injectors;

/**
 * Шумовой генератор чанков.
 */
public final class class_3754 {
    private class_3754() {
    }

    public static class_6350.class_6565 createFluidLevelSampler(class_5284 settings) {
        CallbackInfoReturnable<class_6350.class_6565> callback = Injectors.callHead("createFluidLevelSampler", settings);
        if (callback.isCancelled()) {
            return callback.getReturnValue();
        }
        // Vanilla: lava below Y -54 (never above the sea), the default fluid at sea level elsewhere.
        class_6350.class_6351 lava = new class_6350.class_6351(-54, class_2246.field_10164.method_9564());
        class_6350.class_6351 sea = new class_6350.class_6351(settings.comp_479(), settings.comp_476());
        int lavaTop = Math.min(-54, settings.comp_479());
        return (x, y, z) -> y < lavaTop ? lava : sea;
    }
}
