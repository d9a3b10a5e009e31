// Stand-in for Fabric API's FabricDynamicRegistryProvider: collects the entries that configure adds
// and writes each as JSON under data/<namespace>/<registry path>/<path>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.lang.reflect.RecordComponent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * Поставщик значений динамических реестров.
 */
public abstract class FabricDynamicRegistryProvider implements class_2405 {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;

    public FabricDynamicRegistryProvider(FabricDataOutput output,
            CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract void configure(class_7225.class_7874 registries, Entries entries);

    /**
     * Fabric API's version encodes each entry with its registry's codec and writes it through the
     * data writer asynchronously; this stub writes each file synchronously and returns the paths.
     */
    @Override
    public List<Path> run() throws IOException {
        Entries entries = new Entries();
        configure(registriesFuture.join(), entries);
        List<Path> written = new ArrayList<>();
        for (Map.Entry<class_5321<?>, Object> entry : entries.values.entrySet()) {
            class_2960 id = entry.getKey().method_29177();
            Path file = output.getPath().resolve("data/" + id.namespace() + "/"
                    + entry.getKey().registry().path() + "/" + id.path() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(toJson(entry.getValue())));
            written.add(file);
        }
        return written;
    }

    /**
     * Fabric API encodes values with the registry's element codec; this stub uses a codec only for
     * registered types and otherwise writes record components by reflection.
     */
    @SuppressWarnings("unchecked")
    private static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof Number number) {
            return new JsonPrimitive(number);
        }
        if (value instanceof Boolean bool) {
            return new JsonPrimitive(bool);
        }
        if (value instanceof String || value instanceof class_2960) {
            return new JsonPrimitive(value.toString());
        }
        if (value instanceof Enum<?> constant) {
            // The stand-in combinators' operations name vanilla types: MIN is "minecraft:min".
            return new JsonPrimitive("minecraft:" + constant.name().toLowerCase());
        }
        if (value instanceof OptionalLong optional) {
            return optional.isPresent() ? new JsonPrimitive(optional.getAsLong()) : JsonNull.INSTANCE;
        }
        if (value instanceof class_6880<?> reference) {
            return new JsonPrimitive(reference.registryKey().method_29177().toString());
        }
        if (value instanceof class_6910.class_7270 noise) {
            return class_6910.class_7270.field_38248.encode(noise);
        }
        if (value instanceof List<?> list) {
            JsonArray array = new JsonArray();
            list.forEach(element -> array.add(toJson(element)));
            return array;
        }
        JsonObject object = new JsonObject();
        if (value instanceof class_6910 function && function.method_41062() != null) {
            // A registered type: its id, then the fields its codec writes.
            Codec<? extends class_6910> codec = function.method_41062().comp_640();
            object.addProperty("type", String.valueOf(class_7923.field_41160.getId(codec)));
            ((Codec<class_6910>) codec).encode(function).getAsJsonObject().entrySet()
                    .forEach(field -> object.add(field.getKey(), field.getValue()));
            return object;
        }
        if (value instanceof class_6910) {
            // A record's own "type" component, written below, replaces this one.
            object.addProperty("type", "minecraft:" + snakeCase(value.getClass().getSimpleName()));
        }
        for (RecordComponent component : value.getClass().getRecordComponents()) {
            try {
                object.add(snakeCase(component.getName()), toJson(component.getAccessor().invoke(value)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return object;
    }

    private static String snakeCase(String name) {
        return name.replaceAll("(?<!^)(?=[A-Z])", "_").toLowerCase();
    }

    /** Значения, которые добавляет {@link #configure}. */
    public static final class Entries {
        private final Map<class_5321<?>, Object> values = new LinkedHashMap<>();

        public <T> class_6880<T> add(class_5321<T> key, T value) {
            values.put(key, value);
            return new class_6880.class_6883<>(key, value);
        }
    }
}
