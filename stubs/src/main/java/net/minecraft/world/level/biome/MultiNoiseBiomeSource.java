// Stand-in for Minecraft's MultiNoiseBiomeSource (minecraft:multi_noise): lays vanilla biomes in broad patches from the climate noise.
package net.minecraft.world.level.biome;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import static net.minecraft.world.level.biome.Biomes.*;

public class MultiNoiseBiomeSource extends BiomeSource {
    public static final MapCodec<MultiNoiseBiomeSource> CODEC = new MapCodec<>() {
        public MultiNoiseBiomeSource decode(JsonObject json) { return new MultiNoiseBiomeSource(json.has("preset") ? json.get("preset").getAsString() : "minecraft:overworld"); }
        public void encode(MultiNoiseBiomeSource value, JsonObject out) { out.addProperty("preset", value.preset); }
    };
    /** Continentalness below these is deep ocean, ocean, beach; the terrain uses the same bounds. */
    public static final double DEEP = -0.45, OCEAN_EDGE = -0.22, BEACH_EDGE = -0.16, SLOPES = 0.3, PEAKS = 0.45;
    private static final ResourceKey<Biome>[] ALL = all(PLAINS, FOREST, BIRCH_FOREST, TAIGA, SAVANNA, JUNGLE, MEADOW, STONY_PEAKS, SWAMP, MANGROVE_SWAMP, OCEAN, DEEP_OCEAN,
        COLD_OCEAN, DEEP_COLD_OCEAN, LUKEWARM_OCEAN, DEEP_LUKEWARM_OCEAN, WARM_OCEAN, FROZEN_OCEAN, DEEP_FROZEN_OCEAN, BEACH, SNOWY_PLAINS, SNOWY_TAIGA, ICE_SPIKES,
        GROVE, SNOWY_SLOPES, FROZEN_PEAKS, JAGGED_PEAKS, DESERT, BADLANDS, ERODED_BADLANDS, WOODED_BADLANDS);
    private final String preset;
    public MultiNoiseBiomeSource(String preset) { this.preset = preset; }
    @SafeVarargs private static ResourceKey<Biome>[] all(ResourceKey<Biome>... keys) { return keys; }
    @Override protected MapCodec<? extends BiomeSource> codec() { return CODEC; }
    @Override protected Stream<Holder<Biome>> collectPossibleBiomes() { return Stream.of(ALL).map(Biome::holder); }
    /**
     * Ignores qy and the preset: every column gets one biome from the overworld table, unlike the
     * game, where the nether preset gives nether biomes and biomes vary with depth.
     */
    @Override public Holder<Biome> getNoiseBiome(int qx, int qy, int qz, Climate.Sampler s) { return Biome.holder(pick(s, qx * 4 + 2, qz * 4 + 2)); }

    static ResourceKey<Biome> pick(Climate.Sampler s, double x, double z) {
        double c = s.continentalness(x, z), t = s.temperature(x, z), h = s.humidity(x, z), p = s.peaks(x, z);
        if (c < DEEP) return t < -0.3 ? DEEP_FROZEN_OCEAN : t < -0.05 ? DEEP_COLD_OCEAN : t < 0.2 ? DEEP_OCEAN : DEEP_LUKEWARM_OCEAN;
        if (c < OCEAN_EDGE) return t < -0.3 ? FROZEN_OCEAN : t < -0.1 ? COLD_OCEAN : t < 0.15 ? OCEAN : t < 0.35 ? LUKEWARM_OCEAN : WARM_OCEAN;
        if (c < BEACH_EDGE) return BEACH;
        if (p > PEAKS) return t < -0.1 ? (h < 0 ? FROZEN_PEAKS : JAGGED_PEAKS) : STONY_PEAKS;
        if (p > SLOPES) return t < -0.1 ? (h < 0 ? SNOWY_SLOPES : GROVE) : MEADOW;
        if (t < -0.3) return h < -0.3 ? ICE_SPIKES : h < 0.1 ? SNOWY_PLAINS : SNOWY_TAIGA;
        if (t < -0.05) return h < -0.15 ? PLAINS : h < 0.15 ? TAIGA : FOREST;
        if (t < 0.2) return h < -0.2 ? PLAINS : h < 0.05 ? FOREST : h < 0.25 ? BIRCH_FOREST : SWAMP;
        if (t < 0.4) return h < -0.1 ? SAVANNA : h < 0.2 ? JUNGLE : MANGROVE_SWAMP;
        return h < -0.15 ? DESERT : h < 0.05 ? BADLANDS : h < 0.2 ? ERODED_BADLANDS : WOODED_BADLANDS;
    }
}
