// Host glue with no real counterpart: the stand-in launcher. It does what Fabric Loader and the game
// do for this mod: loads it from fabric.mod.json, records its mixins' injectors, runs its entrypoints,
// and then either runs the datagen or acts as a dedicated server reading commands from standard input.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModification;
import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

/**
 * Заглушка загрузчика и игры для запуска мода вне Minecraft.
 */
public final class StandInGame {
    private StandInGame() {
    }

    /** Arguments: "client" also runs the client entrypoints. */
    public static void main(String[] args) throws Exception {
        JsonObject mod = load(args.length > 0 && args[0].equals("client"));
        if (System.getProperty("fabric-api.datagen") != null) {
            Path outputDir = Path.of(System.getProperty("fabric-api.datagen.output-dir", "generated"));
            for (Path file : runDatagen(mod, outputDir)) {
                System.out.println("Записан " + file);
            }
            return;
        }
        for (VanillaData.Biome biome : applyBiomeModifications()) {
            System.out.println("Биом " + biome.id() + ", карверы: "
                    + biome.carvers().stream().map(carver -> carver.method_29177().toString()).toList());
        }
        runCommands(registerCommands(), new InputStreamReader(System.in, StandardCharsets.UTF_8), new class_2168());
    }

    /** Reads fabric.mod.json, records the mixins' injectors, runs the main (and client) entrypoints. */
    public static JsonObject load(boolean client) throws Exception {
        JsonObject mod = readResource("fabric.mod.json");
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = readResource(configName.getAsString());
            String mixinPackage = config.get("package").getAsString();
            for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                Injectors.record(Class.forName(mixinPackage + "." + mixin.getAsString()));
            }
        }
        for (ModInitializer initializer : entrypoints(mod, "main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        if (client) {
            for (ClientModInitializer initializer : entrypoints(mod, "client", ClientModInitializer.class)) {
                initializer.onInitializeClient();
            }
        }
        return mod;
    }

    /** Hands one generator writing under the folder to each datagen entrypoint and runs it. */
    public static List<Path> runDatagen(JsonObject mod, Path outputDir) throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator(outputDir, VanillaData.registries());
        for (DataGeneratorEntrypoint entrypoint : entrypoints(mod, "fabric-datagen", DataGeneratorEntrypoint.class)) {
            entrypoint.onInitializeDataGenerator(generator);
        }
        return generator.run();
    }

    /** Applies the created biome modifications, phase by phase, to fresh vanilla biomes. */
    public static List<VanillaData.Biome> applyBiomeModifications() {
        List<VanillaData.Biome> biomes = VanillaData.biomes();
        for (ModificationPhase phase : ModificationPhase.values()) {
            for (BiomeModification modification : BiomeModifications.created()) {
                for (VanillaData.Biome biome : biomes) {
                    modification.apply(phase, new BiomeSelectionContext(biome.inOverworld()),
                            new BiomeModificationContext(biome.carvers()));
                }
            }
        }
        return biomes;
    }

    /** Fires the command registration event, as a dedicated server does. */
    public static CommandDispatcher<class_2168> registerCommands() {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
        return dispatcher;
    }

    /** Runs one command a line (a leading '/' is optional), printing the error of a bad one. */
    public static void runCommands(CommandDispatcher<class_2168> dispatcher, Reader input, class_2168 source)
            throws IOException {
        BufferedReader lines = new BufferedReader(input);
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            String command = line.strip();
            if (command.startsWith("/")) {
                command = command.substring(1);
            }
            if (command.isEmpty()) {
                continue;
            }
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                System.out.println("Ошибка: " + e.getMessage());
            }
        }
    }

    private static JsonObject readResource(String name) throws IOException {
        try (InputStream in = StandInGame.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("Нет ресурса " + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static <T> List<T> entrypoints(JsonObject mod, String name, Class<T> type) throws Exception {
        List<T> instances = new ArrayList<>();
        JsonElement classes = mod.getAsJsonObject("entrypoints").get(name);
        if (classes != null) {
            for (JsonElement className : classes.getAsJsonArray()) {
                instances.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return instances;
    }
}
