/*
 * Registers the commands with StandInGame and runs the profile command through runCommands. It
 * expects exactly one feedback line naming the profile standard [-512 .. 511], and an unknown
 * second word under the speleogenesis node must make dispatcher.execute throw
 * CommandSyntaxException.
 */
package dev.dranemex.speleogenesis.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.StringReader;

import net.minecraft.class_2168;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

class SpgDebugCommandsTest {

    @Test
    void profileReportsTheActiveProfileAndAnUnknownSubcommandFails() throws Exception {
        StandInGame.load(false);
        CommandDispatcher<class_2168> dispatcher = StandInGame.registerCommands();
        class_2168 source = new class_2168();

        StandInGame.runCommands(dispatcher, new StringReader("/speleogenesis profile\n"), source);

        // One entry means the command sends a single message and nothing else adds feedback.
        assertEquals(1, source.feedback().size());
        assertTrue(source.feedback().get(0).contains("standard [-512 .. 511]"), source.feedback().get(0));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("speleogenesis nope", source));
    }
}
