// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): prints and keeps feedback.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Источник команды: консоль сервера.
 */
public final class class_2168 {
    private final List<String> feedback = new ArrayList<>();

    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
        String line = text.get().getString();
        feedback.add(line);
        System.out.println(line);
    }

    public List<String> feedback() {
        return feedback;
    }
}
