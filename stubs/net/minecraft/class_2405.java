// Stand-in for Minecraft's DataProvider (intermediary class_2405).
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/**
 * Поставщик данных датагена.
 */
public interface class_2405 {

    /** Writes this provider's files and returns their paths (the game's run(DataWriter)). */
    List<Path> run() throws IOException;

    String method_10321();
}
