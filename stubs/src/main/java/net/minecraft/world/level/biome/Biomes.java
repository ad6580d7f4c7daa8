// Stand-in for Minecraft's Biomes: vanilla biome keys, each registered with a Biome without sounds.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = k("plains"), FOREST = k("forest"), BIRCH_FOREST = k("birch_forest"), TAIGA = k("taiga"), SAVANNA = k("savanna"),
        JUNGLE = k("jungle"), MEADOW = k("meadow"), STONY_PEAKS = k("stony_peaks"), SWAMP = k("swamp"), MANGROVE_SWAMP = k("mangrove_swamp"),
        OCEAN = k("ocean"), DEEP_OCEAN = k("deep_ocean"), COLD_OCEAN = k("cold_ocean"), DEEP_COLD_OCEAN = k("deep_cold_ocean"), LUKEWARM_OCEAN = k("lukewarm_ocean"),
        DEEP_LUKEWARM_OCEAN = k("deep_lukewarm_ocean"), WARM_OCEAN = k("warm_ocean"), FROZEN_OCEAN = k("frozen_ocean"), DEEP_FROZEN_OCEAN = k("deep_frozen_ocean"),
        BEACH = k("beach"), SNOWY_PLAINS = k("snowy_plains"), SNOWY_TAIGA = k("snowy_taiga"), ICE_SPIKES = k("ice_spikes"), GROVE = k("grove"),
        SNOWY_SLOPES = k("snowy_slopes"), FROZEN_PEAKS = k("frozen_peaks"), JAGGED_PEAKS = k("jagged_peaks"), DESERT = k("desert"), BADLANDS = k("badlands"),
        ERODED_BADLANDS = k("eroded_badlands"), WOODED_BADLANDS = k("wooded_badlands"), NETHER_WASTES = k("nether_wastes"), THE_END = k("the_end");
    private Biomes() {}
    /**
     * Registers each key with a soundless Biome as a side effect, unlike the game, where Biomes
     * only creates keys and biome values come from data.
     */
    private static ResourceKey<Biome> k(String path) { return Registry.vanilla(Registries.BIOME, path, k -> new Biome(null)).key(); }
}
