// Stand-in for Minecraft's DensityFunction (intermediary class_6910) with its NoisePos (class_6912),
// Base (class_6913), visitor (class_6915) and noise holder (class_7270).
package net.minecraft;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

/**
 * Функция плотности: значение в точке, обход визитором, диапазон и кодек.
 */
public interface class_6910 {
    double method_40464(class_6912 position);

    class_6910 method_40469(class_6915 visitor);

    double comp_377();

    double comp_378();

    class_7243<? extends class_6910> method_41062();

    /** Точка выборки в блоках. */
    interface class_6912 {
        int comp_371();

        int comp_372();

        int comp_373();
    }

    /** Точка выборки в блоках. */
    record UnblendedNoisePos(int comp_371, int comp_372, int comp_373) implements class_6912 {
    }

    /** Функция без дочерних функций: визитор видит её саму. */
    interface class_6913 extends class_6910 {
        @Override
        default class_6910 method_40469(class_6915 visitor) {
            return visitor.apply(this);
        }
    }

    /** Визитор, перестраивающий дерево функций и привязывающий шумы. */
    @FunctionalInterface
    interface class_6915 {
        class_6910 apply(class_6910 function);

        default class_7270 method_42358(class_7270 noise) {
            return noise;
        }
    }

    /** Ссылка на параметры шума и, после привязки, его сэмплер. */
    record class_7270(class_6880<class_5216.class_5487> comp_662, class_5216 comp_663) {
        /** Encoded as the id of the noise parameters; decodes to a holder with no value and no sampler. */
        public static final Codec<class_7270> field_38248 = Codec.of(
                noise -> new JsonPrimitive(noise.comp_662().registryKey().method_29177().toString()),
                json -> new class_7270(new class_6880.class_6883<>(
                        class_5321.method_29179(class_7924.field_41244, new class_2960(json.getAsString())), null)));

        public class_7270(class_6880<class_5216.class_5487> entry) {
            this(entry, null);
        }

        public double method_42356(double x, double y, double z) {
            return comp_663 == null ? 0.0 : comp_663.sample(x, y, z);
        }

        public double method_42355() {
            return comp_663 == null ? 2.0 : comp_663.getMaxValue();
        }
    }
}
