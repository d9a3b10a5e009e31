// Stand-in for Minecraft's MathHelper (intermediary class_3532): floor and clamp.
package net.minecraft;

/**
 * Математические помощники.
 */
public final class class_3532 {
    private class_3532() {
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
