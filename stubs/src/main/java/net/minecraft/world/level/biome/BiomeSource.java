// Stand-in for Minecraft's BiomeSource: answers the biome of each quart cell; CODEC dispatches on "type" over the biome-source registry.
package net.minecraft.world.level.biome;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public abstract class BiomeSource {
    public static final Codec<BiomeSource> CODEC = new Codec<>() {
        @SuppressWarnings("unchecked")
        public JsonElement toJson(BiomeSource source) {
            MapCodec<BiomeSource> codec = (MapCodec<BiomeSource>) source.codec();
            JsonObject o = new JsonObject();
            o.addProperty("type", String.valueOf(Registry.of(Registries.BIOME_SOURCE).getKey(codec)));
            codec.encode(source, o);
            return o;
        }
        public BiomeSource fromJson(JsonElement json) {
            JsonObject o = json.getAsJsonObject();
            Identifier type = Identifier.parse(o.get("type").getAsString());
            MapCodec<? extends BiomeSource> codec = Registry.of(Registries.BIOME_SOURCE).getValue(type);
            if (codec == null) throw new IllegalStateException("Unknown biome source type " + type);
            return codec.decode(o);
        }
    };
    static {
        // Only these two types are registered, unlike the game, which also has checkerboard and
        // the_end sources, so those types throw here.
        Registry.of(Registries.BIOME_SOURCE).register(Identifier.withDefaultNamespace("multi_noise"), MultiNoiseBiomeSource.CODEC);
        Registry.of(Registries.BIOME_SOURCE).register(Identifier.withDefaultNamespace("fixed"), FixedBiomeSource.CODEC);
    }
    private Set<Holder<Biome>> possible;

    protected abstract MapCodec<? extends BiomeSource> codec();
    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();
    public abstract Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler);
    public Set<Holder<Biome>> possibleBiomes() {
        if (possible == null) possible = collectPossibleBiomes().collect(Collectors.toCollection(LinkedHashSet::new));
        return possible;
    }
}
