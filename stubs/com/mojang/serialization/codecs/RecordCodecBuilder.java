// Stand-in for DataFixerUpper's RecordCodecBuilder (com.mojang.serialization.codecs): the 7- and
// 11-field groups this mod uses, decoding through the record's constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

/**
 * Поле записи: кодек поля и геттер, который достаёт его значение из объекта {@code O}.
 */
public final class RecordCodecBuilder<O, F> {
    /**
     * Pairs each field's MapCodec with its getter, so encoding writes every getter's value into
     * one JsonObject.
     */
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /**
     * DataFixerUpper decodes to a DataResult and offers groups of one to sixteen fields. This
     * returns the record directly, so a missing or refused field throws, and only seven- and
     * eleven-field groups exist.
     */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, Built<O>> builder) {
        Built<O> built = builder.apply(new Instance<>());
        return MapCodec.of(
                (value, into) -> built.fields().forEach(field -> field.encodeFrom(value, into)),
                // The constructor gets the decoded fields in group order, so its own checks run.
                from -> built.constructor().apply(
                        built.fields().stream().map(field -> field.field.decode(from)).toArray()));
    }

    private void encodeFrom(O value, JsonObject into) {
        field.encode(getter.apply(value), into);
    }

    /** Набор полей записи вместе с её конструктором. */
    public record Built<O>(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
    }

    /** Точка сборки: группирует поля записи. */
    public static final class Instance<O> {
        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7) {
            return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11> P11<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10, RecordCodecBuilder<O, F11> f11) {
            return new P11<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11));
        }
    }

    public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }

    public interface Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11);
    }

    /** Группа из семи полей. */
    public record P7<O, F1, F2, F3, F4, F5, F6, F7>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public Built<O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> constructor) {
            return new Built<>(fields, a -> constructor.apply(
                    (F1) a[0], (F2) a[1], (F3) a[2], (F4) a[3], (F5) a[4], (F6) a[5], (F7) a[6]));
        }
    }

    /** Группа из одиннадцати полей. */
    public record P11<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public Built<O> apply(Instance<O> instance,
                Function11<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, O> constructor) {
            return new Built<>(fields, a -> constructor.apply((F1) a[0], (F2) a[1], (F3) a[2], (F4) a[3],
                    (F5) a[4], (F6) a[5], (F7) a[6], (F8) a[7], (F9) a[8], (F10) a[9], (F11) a[10]));
        }
    }
}
