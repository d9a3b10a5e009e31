// Stand-in for Fabric API's BiomeModifications: creates modifications and keeps them for the host.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;

/**
 * Реестр модификаций биомов.
 */
public final class BiomeModifications {
    private static final List<BiomeModification> CREATED = new ArrayList<>();

    private BiomeModifications() {
    }

    public static BiomeModification create(class_2960 id) {
        BiomeModification modification = new BiomeModification();
        CREATED.add(modification);
        return modification;
    }

    /** Every modification created so far, in order (the host applies them). */
    public static List<BiomeModification> created() {
        return Collections.unmodifiableList(CREATED);
    }
}
