// Stand-in for Minecraft's FixedBiomeSource (minecraft:fixed): one biome everywhere (nether, end).
package net.minecraft.world.level.biome;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.stream.*;
import net.minecraft.core.*;

public class FixedBiomeSource extends BiomeSource {
    public static final MapCodec<FixedBiomeSource> CODEC = new MapCodec<>() {
        public FixedBiomeSource decode(JsonObject json) { return new FixedBiomeSource(Biome.CODEC.fromJson(json.get("biome"))); }
        public void encode(FixedBiomeSource value, JsonObject out) { out.add("biome", Biome.CODEC.toJson(value.biome)); }
    };
    private final Holder<Biome> biome;
    public FixedBiomeSource(Holder<Biome> biome) { this.biome = biome; }
    @Override protected MapCodec<? extends BiomeSource> codec() { return CODEC; }
    @Override protected Stream<Holder<Biome>> collectPossibleBiomes() { return Stream.of(biome); }
    @Override public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) { return biome; }
}
