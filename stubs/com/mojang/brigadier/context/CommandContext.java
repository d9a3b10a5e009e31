// Stand-in for Brigadier's CommandContext (com.mojang.brigadier.context): only the source.
package com.mojang.brigadier.context;

/**
 * Контекст выполнения команды.
 */
public final class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
