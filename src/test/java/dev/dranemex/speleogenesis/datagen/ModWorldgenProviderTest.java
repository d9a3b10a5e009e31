/*
 * Runs the datagen through StandInGame into a JUnit temporary folder. It then reads back the JSON
 * written under data: the overworld dimension type, the mod's noise files and the three resized
 * noise presets. Each check reads a fixed relative path, so renaming an output file or changing
 * its namespace fails the test before any value is compared.
 */
package dev.dranemex.speleogenesis.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInGame;

class ModWorldgenProviderTest {

    /**
     * Parses the whole file as one JSON object; a file whose top level is not an object throws
     * from getAsJsonObject.
     */
    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void datagenWritesTheResizedDimensionTheNoisesAndThePresets(@TempDir Path output) throws Exception {
        StandInGame.runDatagen(StandInGame.load(false), output);
        Path data = output.resolve("data");

        JsonObject overworld = read(data.resolve("minecraft/dimension_type/overworld.json"));
        // -512 and 1024 are the same pair that every preset's shape is checked against below, so
        // the dimension and the noise settings must be resized together.
        assertEquals(-512, overworld.get("comp_651").getAsInt());
        assertEquals(1024, overworld.get("comp_652").getAsInt());
        assertEquals(1024, overworld.get("comp_653").getAsInt());
        assertTrue(overworld.get("comp_642").getAsBoolean());
        assertEquals("minecraft:overworld", overworld.get("comp_655").getAsString());

        try (Stream<Path> noises = Files.list(data.resolve("speleogenesis/worldgen/noise"))) {
            // Files.list counts only direct entries, and ten equals the number of noise keys
            // SpgCaveRouter.caveCarve takes in SpgCaveRouterTest.
            assertEquals(10, noises.count());
        }
        JsonObject wall = read(data.resolve("speleogenesis/worldgen/noise/cavern_wall.json"));
        assertEquals(-5, wall.get("comp_516").getAsInt());
        assertEquals("[1.0,0.5,0.3]", wall.get("comp_517").toString());

        for (String preset : List.of("overworld", "large_biomes", "amplified")) {
            Path file = data.resolve("minecraft/worldgen/noise_settings/" + preset + ".json");
            JsonObject settings = read(file);
            JsonObject shape = settings.getAsJsonObject("comp_474");
            assertEquals(-512, shape.get("comp_173").getAsInt());
            assertEquals(1024, shape.get("comp_174").getAsInt());
            assertEquals(2, shape.get("comp_179").getAsInt());
            assertEquals(63, settings.get("comp_479").getAsInt());
            JsonObject finalDensity = settings.getAsJsonObject("comp_477").getAsJsonObject("comp_487");
            assertEquals("minecraft:min", finalDensity.get("type").getAsString());
            assertEquals("minecraft:y_clamped_gradient",
                    finalDensity.getAsJsonObject("argument1").get("type").getAsString());
            // The raw text is searched as well as the parsed tree, so these checks depend on
            // pretty-printed output. Each key must be followed by a colon and one space, and a
            // line break must follow the comma after each type id.
            String text = Files.readString(file);
            assertTrue(text.contains("\"type\": \"speleogenesis:tunnel_network\",\n"), preset);
            assertTrue(text.contains("\"type\": \"speleogenesis:cavern_field\",\n"), preset);
            assertTrue(text.contains("\"warp\": \"speleogenesis:tunnel_warp\""), preset);
            assertTrue(text.contains("\"salt\": 4440296653192301445"), preset);
        }
    }
}
