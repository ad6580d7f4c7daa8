/*
 * Holds a fixed table that maps some biome keys to an atmosphere profile. Each profile sets a fog
 * colour and how strongly it blends, scales for the far and near fog planes, a particle colour, a
 * secondary particle, an emission rate and a vertical drift. The lookup goes through the biome key
 * of the given position. A biome missing from the table gives null, which the state and handlers
 * treat as "no custom atmosphere".
 */
package dev.calnolia.client.atmosphere;

import dev.calnolia.worldgen.ModBiomes;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * fogColor and particleColor are packed 0xRRGGBB values. fogColorMix is the largest share of that
 * colour blended into the fog. The plane scales multiply the vanilla fog distances, so EMBERWOOD's
 * 0.24 brings the far plane to 24% at density 1. particleRate scales the particle budget.
 * verticalDrift is the base y velocity of every spawned particle.
 */
public record BiomeAtmosphereProfile(
        ResourceKey<Biome> biome,
        int fogColor,
        float fogColorMix,
        float farPlaneScale,
        float nearPlaneScale,
        int particleColor,
        ParticleOptions secondaryParticle,
        float particleRate,
        float verticalDrift
) {
    /**
     * Ten biomes, with arguments in the order of profile(). Map.ofEntries builds an immutable map
     * and throws at class load if any key appears twice.
     */
    private static final Map<ResourceKey<Biome>, BiomeAtmosphereProfile> PROFILES = Map.ofEntries(
            profile(ModBiomes.VERDANT_HIGHLANDS, 0x6FAF8A, 0.48F, 0.40F, 0.090F, 0x6CEB82, ParticleTypes.SPORE_BLOSSOM_AIR, 1.10F, 0.006F),
            profile(ModBiomes.CRIMSON_GROVE, 0x57283C, 0.62F, 0.31F, 0.070F, 0xD33B55, ParticleTypes.CRIMSON_SPORE, 1.05F, 0.004F),
            profile(ModBiomes.GOLDEN_PRAIRIE, 0xC69D58, 0.38F, 0.50F, 0.140F, 0xF5D35C, ParticleTypes.FALLING_NECTAR, 0.78F, -0.004F),
            profile(ModBiomes.MOONLIT_FOREST, 0x302F59, 0.66F, 0.29F, 0.060F, 0x7D8CFF, ParticleTypes.END_ROD, 1.18F, 0.010F),
            profile(ModBiomes.AUTUMN_VALLEY, 0x86543F, 0.46F, 0.43F, 0.110F, 0xE18742, ParticleTypes.CHERRY_LEAVES, 0.82F, -0.012F),
            profile(ModBiomes.FROSTBLOOM_TUNDRA, 0xB7DCE8, 0.56F, 0.35F, 0.080F, 0xB9F3FF, ParticleTypes.SNOWFLAKE, 1.08F, -0.016F),
            profile(ModBiomes.AMETHYST_MARSH, 0x4C365D, 0.68F, 0.27F, 0.050F, 0xB56CFF, ParticleTypes.WITCH, 1.28F, 0.008F),
            profile(ModBiomes.SAPPHIRE_COAST, 0x5798B4, 0.43F, 0.46F, 0.120F, 0x55D9FF, ParticleTypes.GLOW, 0.92F, 0.012F),
            profile(ModBiomes.EMBERWOOD, 0x2D1B20, 0.74F, 0.24F, 0.040F, 0xFF5B2D, ParticleTypes.ASH, 1.34F, 0.018F),
            profile(ModBiomes.CELESTIAL_MEADOW, 0x8D82BD, 0.56F, 0.33F, 0.070F, 0xD7C0FF, ParticleTypes.END_ROD, 1.16F, 0.014F)
    );

    /**
     * The same key is used as both the map key and the record's biome, so the two can never
     * differ.
     */
    private static Map.Entry<ResourceKey<Biome>, BiomeAtmosphereProfile> profile(ResourceKey<Biome> biome,
            int fogColor,
            float fogColorMix,
            float farPlaneScale,
            float nearPlaneScale,
            int particleColor,
            ParticleOptions secondaryParticle,
            float particleRate,
            float verticalDrift) {
        return Map.entry(biome, new BiomeAtmosphereProfile(biome, fogColor, fogColorMix,
                farPlaneScale, nearPlaneScale, particleColor, secondaryParticle, particleRate, verticalDrift));
    }

    public static BiomeAtmosphereProfile at(ClientLevel level, BlockPos pos) {
        // The result is null in two cases: the holder has no key, or the key has no entry. Callers
        // must handle null.
        return level.getBiome(pos).unwrapKey().map(PROFILES::get).orElse(null);
    }
}
