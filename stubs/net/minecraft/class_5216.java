// Stand-in for Minecraft's DoublePerlinNoiseSampler (intermediary class_5216) and its NoiseParameters
// (class_5487). The sampler here is any function of the position; no Perlin noise is generated.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.stream.DoubleStream;

/**
 * Сэмплер шума: значение в точке и его максимум.
 */
@FunctionalInterface
public interface class_5216 {
    double sample(double x, double y, double z);

    /** A stand-in sampler is taken to stay within [-1, 1] unless it says otherwise. */
    default double getMaxValue() {
        return 1.0;
    }

    /** Параметры шума: первая октава и амплитуды. */
    record class_5487(int comp_516, List<Double> comp_517) {
        public class_5487(int firstOctave, double firstAmplitude, double... amplitudes) {
            this(firstOctave, DoubleStream.concat(DoubleStream.of(firstAmplitude), Arrays.stream(amplitudes))
                    .boxed().toList());
        }
    }
}
