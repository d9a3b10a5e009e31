// Host glue with no real counterpart: the few vanilla values this mod reads or changes, as plain facts
// of the game (the overworld dimension type, three noise presets and a few biomes).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_5321;
import net.minecraft.class_5463;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_6916;
import net.minecraft.class_6953;
import net.minecraft.class_7134;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

/**
 * Ванильные данные: тип измерения оверворлда, пресеты шума и биомы.
 */
public final class VanillaData {
    public static final class_2874 OVERWORLD = new class_2874(OptionalLong.empty(), true, false, false, true, 1.0,
            true, false, -64, 384, 384, new class_2960("infiniburn_overworld"), new class_2960("overworld"), 0.0f,
            new class_2874.MonsterSettings(false, true, 7, 0));

    private VanillaData() {
    }

    /** Один биом: где он генерируется и какие карверы у него есть. */
    public record Biome(class_2960 id, boolean inOverworld, List<class_5321<?>> carvers) {
    }

    /** Fresh biomes with their vanilla carvers. */
    public static List<Biome> biomes() {
        List<class_5321<?>> overworldCarvers = List.of(class_5463.field_33119, class_5463.field_34968,
                class_5463.field_33120);
        return List.of(
                new Biome(new class_2960("plains"), true, new ArrayList<>(overworldCarvers)),
                new Biome(new class_2960("dripstone_caves"), true, new ArrayList<>(overworldCarvers)),
                new Biome(new class_2960("nether_wastes"), false, new ArrayList<>(List.of(class_5463.of("nether_cave")))));
    }

    /** The vanilla overworld, large_biomes and amplified presets share this plain shape and router here. */
    public static class_5284 noisePreset() {
        class_6910 zero = class_6916.method_40479();
        class_6953 router = new class_6953(zero, zero, zero, zero, zero, zero,
                class_6916.method_40502(noise("continentalness"), 0.25, 0.0),
                class_6916.method_40502(noise("erosion"), 0.25, 0.0),
                zero, zero, zero, class_6916.method_40481(-64, 320, 1.0, -1.0), zero, zero, zero);
        class_2680 stone = new class_2248(new class_2960("stone")).method_9564();
        class_2680 water = new class_2248(new class_2960("water")).method_9564();
        return new class_5284(class_5309.method_32994(-64, 384, 1, 2), stone, water, router,
                "minecraft:overworld surface rule", List.of(), 63, false, true, true, false);
    }

    private static class_6880<class_5216.class_5487> noise(String path) {
        return new class_6880.class_6883<>(class_5321.method_29179(class_7924.field_41244, new class_2960(path)), null);
    }

    /** The registry lookup that the datagen reads vanilla values from. */
    public static class_7225.class_7874 registries() {
        Map<class_5321<?>, Object> values = Map.of(
                class_7134.field_37666, OVERWORLD,
                class_5284.field_26355, noisePreset(),
                class_5284.field_35051, noisePreset(),
                class_5284.field_26356, noisePreset());
        return new class_7225.class_7874() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> class_7225<T> method_46762(class_5321<? extends class_2378<? extends T>> registry) {
                return key -> {
                    if (!values.containsKey(key)) {
                        throw new IllegalStateException("Нет значения " + key.method_29177() + " в " + registry.method_29177());
                    }
                    return new class_6880.class_6883<>(key, (T) values.get(key));
                };
            }
        };
    }
}
