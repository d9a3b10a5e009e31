// Stand-in for Minecraft's DensityFunctionTypes (intermediary class_6916): the combinators this mod
// builds with, as records that compute their value, rebuild through a visitor and print readably.
package net.minecraft;

import java.util.function.DoubleBinaryOperator;

/**
 * Комбинаторы функций плотности.
 */
public final class class_6916 {
    private class_6916() {
    }

    public static class_6910 method_40479() {
        return new Constant(0.0);
    }

    public static class_6910 method_40480(double value) {
        return new Constant(value);
    }

    public static class_6910 method_40481(int fromY, int toY, double fromValue, double toValue) {
        return new YClampedGradient(fromY, toY, fromValue, toValue);
    }

    public static class_6910 method_40486(class_6910 argument1, class_6910 argument2) {
        return new Binary(Operation.ADD, argument1, argument2);
    }

    public static class_6910 method_40500(class_6910 argument1, class_6910 argument2) {
        return new Binary(Operation.MUL, argument1, argument2);
    }

    public static class_6910 method_40505(class_6910 argument1, class_6910 argument2) {
        return new Binary(Operation.MIN, argument1, argument2);
    }

    public static class_6910 method_40508(class_6910 argument1, class_6910 argument2) {
        return new Binary(Operation.MAX, argument1, argument2);
    }

    public static class_6910 method_40488(class_6910 delta, class_6910 start, class_6910 end) {
        // The game's lerp is built from add and mul nodes over a cached delta, not from a lerp
        // node of its own.
        return new Lerp(delta, start, end);
    }

    public static class_6910 method_40502(class_6880<class_5216.class_5487> noise, double xzScale, double yScale) {
        return new Noise(new class_6910.class_7270(noise), xzScale, yScale);
    }

    public static class_6910 method_40483(class_6910 argument) {
        return new Wrapping(Wrapper.INTERPOLATED, argument);
    }

    public static class_6910 method_40499(class_6910 argument) {
        return new Wrapping(Wrapper.FLAT_CACHE, argument);
    }

    public static class_6910 method_40504(class_6910 argument) {
        return new Wrapping(Wrapper.CACHE_2D, argument);
    }

    public static class_6910 method_40507(class_6910 argument) {
        return new Wrapping(Wrapper.CACHE_ONCE, argument);
    }

    /** The stand-in combinators have no codec and report an open range; nothing here reads either. */
    interface Combinator extends class_6910.class_6913 {
        @Override
        default double comp_377() {
            return Double.NEGATIVE_INFINITY;
        }

        @Override
        default double comp_378() {
            return Double.POSITIVE_INFINITY;
        }

        /**
         * The game's types each return their codec holder here, so the provider's branch for
         * registered types never takes these records.
         */
        @Override
        default class_7243<? extends class_6910> method_41062() {
            return null;
        }
    }

    public record Constant(double argument) implements Combinator {
        @Override
        public double method_40464(class_6910.class_6912 position) {
            return argument;
        }
    }

    public record YClampedGradient(int fromY, int toY, double fromValue, double toValue) implements Combinator {
        @Override
        public double method_40464(class_6910.class_6912 position) {
            double delta = class_3532.method_15350((position.comp_372() - fromY) / (double) (toY - fromY), 0.0, 1.0);
            return fromValue + (toValue - fromValue) * delta;
        }
    }

    /** Операция над двумя аргументами. */
    public enum Operation {
        ADD(Double::sum),
        MUL((value1, value2) -> value1 * value2),
        MIN(Math::min),
        MAX(Math::max);

        private final DoubleBinaryOperator operator;

        Operation(DoubleBinaryOperator operator) {
            this.operator = operator;
        }
    }

    public record Binary(Operation type, class_6910 argument1, class_6910 argument2) implements Combinator {
        @Override
        public double method_40464(class_6910.class_6912 position) {
            return type.operator.applyAsDouble(argument1.method_40464(position), argument2.method_40464(position));
        }

        @Override
        public class_6910 method_40469(class_6910.class_6915 visitor) {
            return visitor.apply(new Binary(type, argument1.method_40469(visitor), argument2.method_40469(visitor)));
        }
    }

    /** start · (1 − delta) + end · delta. */
    public record Lerp(class_6910 delta, class_6910 start, class_6910 end) implements Combinator {
        @Override
        public double method_40464(class_6910.class_6912 position) {
            double t = delta.method_40464(position);
            return start.method_40464(position) * (1.0 - t) + end.method_40464(position) * t;
        }

        @Override
        public class_6910 method_40469(class_6910.class_6915 visitor) {
            return visitor.apply(new Lerp(delta.method_40469(visitor), start.method_40469(visitor),
                    end.method_40469(visitor)));
        }
    }

    public record Noise(class_6910.class_7270 noise, double xzScale, double yScale) implements Combinator {
        @Override
        public double method_40464(class_6910.class_6912 position) {
            return noise.method_42356(position.comp_371() * xzScale, position.comp_372() * yScale,
                    position.comp_373() * xzScale);
        }

        @Override
        public class_6910 method_40469(class_6910.class_6915 visitor) {
            return visitor.apply(new Noise(visitor.method_42358(noise), xzScale, yScale));
        }
    }

    /** Кэши и интерполяция: здесь они лишь передают значение аргумента. */
    public enum Wrapper {
        /**
         * The game also has a cache-all-in-cell wrapper, which this enum lacks.
         */
        INTERPOLATED,
        FLAT_CACHE,
        CACHE_2D,
        CACHE_ONCE
    }

    public record Wrapping(Wrapper type, class_6910 argument) implements Combinator {
        @Override
        public double method_40464(class_6910.class_6912 position) {
            // The game's interpolated wrapper, inside a noise chunk, samples its argument at cell
            // corners and interpolates, so the value can differ from the argument's at that point.
            return argument.method_40464(position);
        }

        @Override
        public class_6910 method_40469(class_6910.class_6915 visitor) {
            return visitor.apply(new Wrapping(type, argument.method_40469(visitor)));
        }
    }
}
