// Stand-in for Minecraft's Biome: its ambient sound events by role; vanilla entries have none.
package net.minecraft.world.level.biome;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biome {
    /** A biome holder as its id, e.g. "calnolia:emberwood". */
    public static final Codec<Holder<Biome>> CODEC = new Codec<>() {
        public JsonElement toJson(Holder<Biome> h) { return new JsonPrimitive(h.unwrapKey().orElseThrow().identifier().toString()); }
        public Holder<Biome> fromJson(JsonElement j) { return holder(Identifier.parse(Codec.STRING.fromJson(j))); }
    };
    private final Map<String, Identifier> ambientSounds;

    public Biome(Map<String, Identifier> ambientSounds) { this.ambientSounds = Map.copyOf(ambientSounds); }
    /** Sound event ids by role ("loop", "additions", "mood"). */
    public Map<String, Identifier> ambientSounds() { return ambientSounds; }

    public static Biome fromJson(JsonObject json) {
        Map<String, Identifier> sounds = new LinkedHashMap<>();
        if (json.has("ambient_sounds")) json.getAsJsonObject("ambient_sounds").entrySet().forEach(e -> sounds.put(e.getKey(), Identifier.parse(e.getValue().getAsString())));
        return new Biome(sounds);
    }
    public static Holder<Biome> holder(Identifier id) {
        return Registry.of(Registries.BIOME).get(id).<Holder<Biome>>map(h -> h).orElseThrow(() -> new IllegalStateException("Unknown biome " + id));
    }
    public static Holder<Biome> holder(ResourceKey<Biome> key) { return holder(key.identifier()); }
}
