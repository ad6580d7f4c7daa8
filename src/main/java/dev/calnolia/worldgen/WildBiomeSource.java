/*
 * Wraps another biome source and swaps the delegate's biome for a wild calnolia biome where a
 * smooth sine and cosine field over quart coordinates runs high. The vanilla biome chooses the
 * candidate for swamps, oceans, snowy areas and dry areas. Other land draws a config-weighted
 * candidate from a hash of its 56-quart region. Each candidate has its own field threshold. The
 * codec saves the delegate and wild list, so the source round-trips through world data.
 */
package dev.calnolia.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.calnolia.config.CalnoLiaConfig;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class WildBiomeSource extends BiomeSource {
    private static final DeferredRegister<MapCodec<? extends BiomeSource>> SOURCES = DeferredRegister.create(Registries.BIOME_SOURCE, "calnolia");
    /**
     * The serialized form holds a nested delegate source and a wild_biomes list. Decoding goes
     * through the constructor, so its size check also applies to loaded data.
     */
    public static final MapCodec<WildBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BiomeSource.CODEC.fieldOf("delegate").forGetter(source -> source.delegate),
            Biome.CODEC.listOf().fieldOf("wild_biomes").forGetter(source -> source.wildBiomes)
    ).apply(instance, WildBiomeSource::new));

    /**
     * Registers CODEC as the biome source type calnolia:wild_overworld. It is added only once
     * register passes SOURCES to the bus group.
     */
    public static final RegistryObject<MapCodec<? extends BiomeSource>> WILD_OVERWORLD = SOURCES.register("wild_overworld", () -> CODEC);

    private final BiomeSource delegate;
    private final List<Holder<Biome>> wildBiomes;

    public WildBiomeSource(BiomeSource delegate, List<Holder<Biome>> wildBiomes) {
        this.delegate = delegate;
        this.wildBiomes = List.copyOf(wildBiomes);
        // wild_biomes must hold exactly as many holders as ModBiomes.ALL, in the same order,
        // because getNoiseBiome reads them by fixed indices up to 9.
        if (wildBiomes.size() != ModBiomes.ALL.size()) throw new IllegalArgumentException("wild_biomes must contain exactly " + ModBiomes.ALL.size() + " entries");
    }

    @Override protected MapCodec<? extends BiomeSource> codec() { return CODEC; }
    /**
     * Biomes from both the delegate and every wild entry are reported, since getNoiseBiome can
     * return either.
     */
    @Override protected Stream<Holder<Biome>> collectPossibleBiomes() { return Stream.concat(delegate.possibleBiomes().stream(), wildBiomes.stream()); }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        Holder<Biome> vanilla = delegate.getNoiseBiome(quartX, quartY, quartZ, sampler);
        // With world generation off in config, the delegate's biome passes through and no wave or
        // hash work is done.
        if (!CalnoLiaConfig.ENABLE_WORLD_GENERATION.get() || wildBiomes.isEmpty()) return vanilla;

        // Smooth wave field; wild biomes replace vanilla where it exceeds the threshold
        double field = Math.sin(quartX * 0.03125) + Math.cos(quartZ * 0.0275)
                + 0.55 * Math.sin((quartX + quartZ) * 0.0135)
                + 0.30 * Math.cos((quartX - quartZ) * 0.0085);
        // floorDiv keeps regions 56 quarts wide on both sides of zero. quartX 55 is region 0, 56
        // is region 1, and -1 is region -1 rather than 0.
        long regionX = Math.floorDiv(quartX, 56);
        long regionZ = Math.floorDiv(quartZ, 56);
        // One scrambled value per region means every column in it that falls to weightedLandIndex
        // draws the same candidate.
        long mixed = mix(regionX * 341873128712L + regionZ * 132897987541L);

        // Indices refer to the order of ModBiomes.ALL
        int index;
        // Vanilla climate picks the candidate first: swamps give AMETHYST_MARSH, oceans and beach
        // give SAPPHIRE_COAST, snowy and peak biomes give FROSTBLOOM_TUNDRA, and desert and
        // badlands give EMBERWOOD. Only the rest use the weighted roll.
        if (isAny(vanilla, Biomes.SWAMP, Biomes.MANGROVE_SWAMP)) {
            index = 6;
        } else if (isAny(vanilla, Biomes.OCEAN, Biomes.DEEP_OCEAN, Biomes.COLD_OCEAN, Biomes.DEEP_COLD_OCEAN, Biomes.LUKEWARM_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN, Biomes.WARM_OCEAN, Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN, Biomes.BEACH)) {
            index = 7;
        } else if (isAny(vanilla, Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.ICE_SPIKES, Biomes.GROVE, Biomes.SNOWY_SLOPES, Biomes.FROZEN_PEAKS, Biomes.JAGGED_PEAKS)) {
            index = 5;
        } else if (isAny(vanilla, Biomes.DESERT, Biomes.BADLANDS, Biomes.ERODED_BADLANDS, Biomes.WOODED_BADLANDS)) {
            index = 8;
        } else {
            index = weightedLandIndex(mixed);
        }

        boolean rare = index == 6 || index == 8 || index == 9;
        // The field tops out near 2.85 (1 + 1 + 0.55 + 0.30). Tundra and coast need 1.42, other
        // land 1.57, and marsh, emberwood and meadow 1.82, so those three cover the least ground.
        double threshold = rare ? 1.82D : (index == 5 || index == 7 ? 1.42D : 1.57D);
        // Below the threshold the vanilla biome stays, so wild patches form only near peaks of the
        // wave.
        return field > threshold ? wildBiomes.get(index) : vanilla;
    }

    @SafeVarargs
    private static boolean isAny(Holder<Biome> biome, ResourceKey<Biome>... keys) {
        for (ResourceKey<Biome> key : keys) if (biome.is(key)) return true;
        return false;
    }

    private static int weightedLandIndex(long mixed) {
        int normal = CalnoLiaConfig.NORMAL_BIOME_WEIGHT.get();
        int rare = CalnoLiaConfig.RARE_BIOME_WEIGHT.get();
        // Five normal candidates each weigh normal and CELESTIAL_MEADOW weighs rare. The total
        // must be above zero, or floorMod throws ArithmeticException.
        int total = normal * 5 + rare;
        // The high and low halves of the hash are XORed into one int. floorMod keeps the roll in 0
        // to total-1 even when that int is negative.
        int roll = Math.floorMod((int) (mixed ^ (mixed >>> 32)), total);
        int[] candidates = {0, 1, 2, 3, 4, 9};
        // Walks the cumulative weights. With normal 10 and rare 2, total is 52: rolls 0-9 give
        // index 0, 10-19 give 1, through 40-49 giving 4, and 50-51 give 9.
        for (int index : candidates) {
            int weight = index == 9 ? rare : normal;
            if (roll < weight) return index;
            roll -= weight;
        }
        return 0;
    }

    // SplitMix64 finalizer
    private static long mix(long value) {
        value ^= value >>> 30;
        value *= 0xBF58476D1CE4E5B9L;
        value ^= value >>> 27;
        value *= 0x94D049BB133111EBL;
        return value ^ (value >>> 31);
    }

    /**
     * SOURCES must be registered on the bus group before worlds load, or the wild_overworld type
     * cannot be decoded.
     */
    public static void register(BusGroup busGroup) { SOURCES.register(busGroup); }
}
