// Stand-in for the DataFixerUpper map codec: reads and writes some fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Reads and writes named fields of a Gson JsonObject, throwing on a missing required key or a bad
 * value where the library returns an error result.
 */
public abstract class MapCodec<A> {
    public abstract A decode(JsonObject json);
    public abstract void encode(A value, JsonObject out);

    /** One named field; a null fallback makes it required. */
    static <A> MapCodec<A> field(Codec<A> codec, String name, Supplier<A> fallback) {
        return new MapCodec<>() {
            public A decode(JsonObject json) {
                if (json.has(name)) {
                    try { return codec.fromJson(json.get(name)); }
                    catch (RuntimeException e) { throw new IllegalStateException(name + ": " + e.getMessage(), e); }
                }
                if (fallback == null) throw new IllegalStateException("No key " + name + " in " + json);
                return fallback.get();
            }
            public void encode(A value, JsonObject out) { out.add(name, codec.toJson(value)); }
        };
    }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public JsonElement toJson(A v) { JsonObject o = new JsonObject(); self.encode(v, o); return o; }
            public A fromJson(JsonElement j) {
                if (!j.isJsonObject()) throw new IllegalStateException("Not a map: " + j);
                return self.decode(j.getAsJsonObject());
            }
        };
    }
}
