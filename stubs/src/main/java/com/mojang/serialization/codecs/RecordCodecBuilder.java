// Stand-in for the DataFixerUpper record codec builder: fields with getters, grouped and applied to a constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Supports only groups of two or five fields, where the library offers many sizes; decoding reads
 * the fields in order and stops at the first one that throws.
 */
public final class RecordCodecBuilder<O, F> {
    final MapCodec<F> field;
    final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) { this.field = field; this.getter = getter; }
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) { return mapCodec(builder).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public static final class Instance<O> {
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(a, b, c, d, e); }
    }
    @SafeVarargs private static <O> MapCodec<O> build(Function<JsonObject, O> decode, RecordCodecBuilder<O, ?>... fields) {
        return new MapCodec<>() {
            public O decode(JsonObject json) { return decode.apply(json); }
            public void encode(O value, JsonObject out) { for (RecordCodecBuilder<O, ?> f : fields) f.write(value, out); }
        };
    }
    private void write(O value, JsonObject out) { field.encode(getter.apply(value), out); }
    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public MapCodec<O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(j -> f.apply(a.field.decode(j), b.field.decode(j)), a, b); }
    }
    public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
        public MapCodec<O> apply(Instance<O> i, Function5<A, B, C, D, E, O> f) {
            return build(j -> f.apply(a.field.decode(j), b.field.decode(j), c.field.decode(j), d.field.decode(j), e.field.decode(j)), a, b, c, d, e);
        }
    }
}
