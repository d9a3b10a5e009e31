// Stand-in for Minecraft's Blocks (intermediary class_2246): only lava.
package net.minecraft;

/**
 * Блоки игры.
 */
public final class class_2246 {
    public static final class_2248 field_10164 = new class_2248(new class_2960("lava"));

    private class_2246() {
    }
}
