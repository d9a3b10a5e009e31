// Stand-in for Minecraft's CommandManager (intermediary class_2170) and its RegistrationEnvironment (class_5364).
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/**
 * Менеджер команд сервера.
 */
public final class class_2170 {
    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** Где регистрируются команды. */
    public enum class_5364 {
        DEDICATED
    }
}
