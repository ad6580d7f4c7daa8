// Stand-in for Minecraft's Biome: its ambient sound events and feature list; vanilla entries are empty.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biome {
    /** A biome holder as its id, e.g. "calnolia:emberwood". */
    public static final Codec<Holder<Biome>> CODEC = new Codec<>() {
        public JsonElement toJson(Holder<Biome> h) { return new JsonPrimitive(h.unwrapKey().orElseThrow().identifier().toString()); }
        public Holder<Biome> fromJson(JsonElement j) { return holder(Identifier.parse(Codec.STRING.fromJson(j))); }
    };
    private final Map<String, Identifier> ambientSounds;
    private final List<Identifier> features;

    public Biome(Map<String, Identifier> ambientSounds, List<Identifier> features) { this.ambientSounds = Map.copyOf(ambientSounds); this.features = List.copyOf(features); }
    /** Sound event ids by role ("loop", "additions", "mood"). */
    public Map<String, Identifier> ambientSounds() { return ambientSounds; }
    /** Placed feature ids. */
    public List<Identifier> features() { return features; }

    public static Biome fromJson(JsonObject json) {
        Map<String, Identifier> sounds = new LinkedHashMap<>();
        if (json.has("ambient_sounds")) json.getAsJsonObject("ambient_sounds").entrySet().forEach(e -> sounds.put(e.getKey(), Identifier.parse(e.getValue().getAsString())));
        return new Biome(sounds, json.has("features") ? json.getAsJsonArray("features").asList().stream().map(e -> Identifier.parse(e.getAsString())).toList() : List.of());
    }
    public static Holder<Biome> holder(Identifier id) {
        return Registry.of(Registries.BIOME).get(id).<Holder<Biome>>map(h -> h).orElseThrow(() -> new IllegalStateException("Unknown biome " + id));
    }
    public static Holder<Biome> holder(ResourceKey<Biome> key) { return holder(key.identifier()); }
}
