// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier): registers literal command trees
// and runs a command by walking its words through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Диспетчер команд из литеральных узлов.
 */
public final class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            node = node.getChild(word);
            if (node == null) {
                throw new CommandSyntaxException("Неизвестная команда: " + input);
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Неполная команда: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
