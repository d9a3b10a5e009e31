// Stand-in for Fabric API's FabricDataOutput: the folder that generated files go under.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

/**
 * Выходная папка датагена.
 */
public final class FabricDataOutput {
    private final Path path;

    public FabricDataOutput(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
