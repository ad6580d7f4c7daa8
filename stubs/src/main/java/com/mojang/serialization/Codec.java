// Stand-in for the DataFixerUpper codec: a value <-> Gson JSON mapping; decoding throws on bad input.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

/**
 * Works on Gson JSON only, and bad input throws rather than giving the library's error result.
 */
public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        public JsonElement toJson(String v) { return new JsonPrimitive(v); }
        public String fromJson(JsonElement j) {
            if (!j.isJsonPrimitive() || !j.getAsJsonPrimitive().isString()) throw new IllegalStateException("Not a string: " + j);
            return j.getAsString();
        }
    };
    Codec<Integer> INT = new Codec<>() {
        public JsonElement toJson(Integer v) { return new JsonPrimitive(v); }
        public Integer fromJson(JsonElement j) {
            if (!j.isJsonPrimitive() || !j.getAsJsonPrimitive().isNumber()) throw new IllegalStateException("Not a number: " + j);
            return j.getAsInt();
        }
    };

    JsonElement toJson(A value);
    A fromJson(JsonElement json);

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public JsonElement toJson(List<A> v) { JsonArray a = new JsonArray(); v.forEach(e -> a.add(self.toJson(e))); return a; }
            public List<A> fromJson(JsonElement j) {
                if (!j.isJsonArray()) throw new IllegalStateException("Not a list: " + j);
                List<A> r = new ArrayList<>();
                j.getAsJsonArray().forEach(e -> r.add(self.fromJson(e)));
                return r;
            }
        };
    }
    default MapCodec<A> fieldOf(String name) { return MapCodec.field(this, name, null); }
    /**
     * Encodes the field even at its default value, which the library omits.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return MapCodec.field(this, name, () -> defaultValue); }
}
