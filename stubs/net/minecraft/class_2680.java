// Stand-in for Minecraft's BlockState (intermediary class_2680): only the block.
package net.minecraft;

/**
 * Состояние блока.
 */
public record class_2680(class_2248 block) {
}
