// Stand-in for Minecraft's AquiferSampler (intermediary class_6350) with FluidLevel (class_6351) and
// FluidLevelSampler (class_6565).
package net.minecraft;

/**
 * Сэмплер аквиферов.
 */
public interface class_6350 {

    /** Уровень жидкости: жидкость стоит ниже {@code y}. */
    record class_6351(int y, class_2680 state) {
    }

    /** Уровень жидкости в точке. */
    @FunctionalInterface
    interface class_6565 {
        class_6351 computeFluid(int x, int y, int z);
    }
}
