// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157): nothing this mod reads.
package net.minecraft;

/**
 * Доступ к реестрам при регистрации команд.
 */
public final class class_7157 {
}
