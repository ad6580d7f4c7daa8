// Stand-in helper (not in the game): NBT <-> JSON for saving. compounds are objects, int arrays {"ints":[...]}.
package net.minecraft.nbt;

import com.google.gson.*;
import java.util.Map;

public final class NbtJson {
    private NbtJson() {}
    public static JsonElement toJson(Tag tag) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : ((CompoundTag) tag).map.entrySet()) o.add(e.getKey(), value(e.getValue()));
        return o;
    }
    private static JsonElement value(Object v) {
        if (v instanceof Tag t) return toJson(t);
        if (v instanceof int[] ints) { JsonArray a = new JsonArray(); for (int i : ints) a.add(i); JsonObject o = new JsonObject(); o.add("ints", a); return o; }
        if (v instanceof Number n) return new JsonPrimitive(n);
        return new JsonPrimitive((String) v);
    }
    public static Tag fromJson(JsonElement json) {
        CompoundTag c = new CompoundTag();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) c.map.put(e.getKey(), read(e.getValue()));
        return c;
    }
    private static Object read(JsonElement e) {
        if (e.isJsonObject() && e.getAsJsonObject().size() == 1 && e.getAsJsonObject().has("ints") && e.getAsJsonObject().get("ints").isJsonArray()) {
            JsonArray a = e.getAsJsonObject().getAsJsonArray("ints");
            int[] r = new int[a.size()];
            for (int i = 0; i < r.length; i++) r[i] = a.get(i).getAsInt();
            return r;
        }
        if (e.isJsonObject()) return fromJson(e);
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return (byte) (p.getAsBoolean() ? 1 : 0);
        if (!p.isNumber()) return p.getAsString();
        double d = p.getAsDouble();
        long l = p.getAsLong();
        // Unlike the game's NBT, which keeps each tag type, bytes stored by putBoolean come back
        // as int and floats come back as double.
        return d != l || p.getAsString().contains(".") ? (Object) d : l == (int) l ? (Object) (int) l : (Object) l;
    }
}
