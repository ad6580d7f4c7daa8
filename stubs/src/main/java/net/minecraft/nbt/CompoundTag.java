// Stand-in for the game's NBT compound: a typed string-keyed map with Optional getters; numbers read leniently.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag implements Tag {
    final Map<String, Object> map = new LinkedHashMap<>();

    public boolean isEmpty() { return map.isEmpty(); }
    public void remove(String key) { map.remove(key); }
    public void put(String key, Tag tag) { map.put(key, tag); }
    public void putInt(String key, int v) { map.put(key, v); }
    public void putLong(String key, long v) { map.put(key, v); }
    public void putFloat(String key, float v) { map.put(key, v); }
    public void putDouble(String key, double v) { map.put(key, v); }
    public void putBoolean(String key, boolean v) { map.put(key, (byte) (v ? 1 : 0)); }
    public void putString(String key, String v) { map.put(key, Objects.requireNonNull(v)); }
    public void putIntArray(String key, int[] v) { map.put(key, v.clone()); }
    public Optional<Integer> getInt(String key) { return num(key).map(Number::intValue); }
    public int getIntOr(String key, int def) { return getInt(key).orElse(def); }
    public Optional<Long> getLong(String key) { return num(key).map(Number::longValue); }
    public Optional<Float> getFloat(String key) { return num(key).map(Number::floatValue); }
    public Optional<Double> getDouble(String key) { return num(key).map(Number::doubleValue); }
    public Optional<Boolean> getBoolean(String key) { return num(key).map(n -> n.intValue() != 0); }
    public Optional<String> getString(String key) { return map.get(key) instanceof String s ? Optional.of(s) : Optional.empty(); }
    public Optional<int[]> getIntArray(String key) { return map.get(key) instanceof int[] a ? Optional.of(a.clone()) : Optional.empty(); }
    public Optional<CompoundTag> getCompound(String key) { return map.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    private Optional<Number> num(String key) { return map.get(key) instanceof Number n ? Optional.of(n) : Optional.empty(); }
    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> c.map.put(k, v instanceof Tag t ? t.copy() : v instanceof int[] a ? a.clone() : v));
        return c;
    }
    /**
     * Equality compares the JSON form, so tags of different number types with the same value, such
     * as putInt 1 and putLong 1, are equal here but not in the game.
     */
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && NbtJson.toJson(this).equals(NbtJson.toJson(c)); }
    @Override public int hashCode() { return NbtJson.toJson(this).hashCode(); }
    @Override public String toString() { return NbtJson.toJson(this).toString(); }
}
