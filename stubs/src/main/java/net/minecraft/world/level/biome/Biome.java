// Stand-in for Minecraft's Biome: of the biome definition it reads only the loop of the minecraft:audio/ambient_sounds attribute; vanilla entries have none.
package net.minecraft.world.level.biome;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biome {
    /** A biome holder as its id, e.g. "calnolia:emberwood". */
    public static final Codec<Holder<Biome>> CODEC = new Codec<>() {
        public JsonElement toJson(Holder<Biome> h) { return new JsonPrimitive(h.unwrapKey().orElseThrow().identifier().toString()); }
        public Holder<Biome> fromJson(JsonElement j) { return holder(Identifier.parse(Codec.STRING.fromJson(j))); }
    };
    private final Identifier ambientLoop;

    public Biome(Identifier ambientLoop) { this.ambientLoop = ambientLoop; }
    /** The sound event the biome loops, or null. */
    public Identifier ambientLoop() { return ambientLoop; }

    public static Biome fromJson(JsonObject json) {
        JsonObject sounds = json.has("attributes") ? json.getAsJsonObject("attributes").getAsJsonObject("minecraft:audio/ambient_sounds") : null;
        return new Biome(sounds != null && sounds.has("loop") ? Identifier.parse(sounds.get("loop").getAsString()) : null);
    }
    public static Holder<Biome> holder(Identifier id) {
        return Registry.of(Registries.BIOME).get(id).<Holder<Biome>>map(h -> h).orElseThrow(() -> new IllegalStateException("Unknown biome " + id));
    }
    public static Holder<Biome> holder(ResourceKey<Biome> key) { return holder(key.identifier()); }
}
