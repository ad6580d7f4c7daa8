/*
 * Fixed table of the ten event types. Each one ties a stable string id to one custom biome, an
 * armor family name, a 24-bit hex colour and a particle. Saved data and snapshots store only the
 * string id, and byId turns it back into a type; the id also builds the translation keys.
 */
package dev.calnolia.world.event;

import dev.calnolia.worldgen.ModBiomes;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public enum BiomeEventType {
    VERDANT_OVERGROWTH("verdant_overgrowth", ModBiomes.VERDANT_HIGHLANDS, "verdant", 0x6FEA87,
            ParticleTypes.SPORE_BLOSSOM_AIR),
    BLOOD_MOON("blood_moon", ModBiomes.CRIMSON_GROVE, "crimson", 0xE13955, ParticleTypes.CRIMSON_SPORE),
    SOLAR_FLARE("solar_flare", ModBiomes.GOLDEN_PRAIRIE, "golden", 0xFFD45E, ParticleTypes.FLAME),
    UMBRAL_ECLIPSE("umbral_eclipse", ModBiomes.MOONLIT_FOREST, "moonwood", 0x7775E8, ParticleTypes.REVERSE_PORTAL),
    WILD_GALE("wild_gale", ModBiomes.AUTUMN_VALLEY, "autumn", 0xE78A43, ParticleTypes.CHERRY_LEAVES),
    WHITEOUT("whiteout", ModBiomes.FROSTBLOOM_TUNDRA, "frostbloom", 0xC8F5FF, ParticleTypes.SNOWFLAKE),
    CRYSTAL_STORM("crystal_storm", ModBiomes.AMETHYST_MARSH, "amethyst", 0xC16CFF, ParticleTypes.ENCHANTED_HIT),
    ABYSSAL_TIDE("abyssal_tide", ModBiomes.SAPPHIRE_COAST, "sapphire", 0x50D7FF, ParticleTypes.BUBBLE),
    ASHEN_TEMPEST("ashen_tempest", ModBiomes.EMBERWOOD, "ember", 0xFF6434, ParticleTypes.ASH),
    GRAVITY_SURGE("gravity_surge", ModBiomes.CELESTIAL_MEADOW, "celestial", 0xDAC7FF, ParticleTypes.END_ROD);

    /**
     * Saved data refers to types by this id, so ids must stay unique and unchanged; byId returns
     * the first match.
     */
    private final String id;
    private final ResourceKey<Biome> biome;
    private final String armorFamily;
    private final int color;
    private final ParticleOptions particle;

    BiomeEventType(String id, ResourceKey<Biome> biome, String armorFamily, int color,
                   ParticleOptions particle) {
        this.id = id;
        this.biome = biome;
        this.armorFamily = armorFamily;
        this.color = color;
        this.particle = particle;
    }

    public String id() { return id; }
    public ResourceKey<Biome> biome() { return biome; }
    public String armorFamily() { return armorFamily; }
    public int color() { return color; }
    public ParticleOptions particle() { return particle; }
    /**
     * For example "event.calnolia.blood_moon"; the description key appends ".description".
     */
    public String nameKey() { return "event.calnolia." + id; }
    public String descriptionKey() { return nameKey() + ".description"; }

    /**
     * An unknown, empty or null id gives an empty Optional.
     */
    public static Optional<BiomeEventType> byId(String id) {
        return Arrays.stream(values()).filter(type -> type.id.equals(id)).findFirst();
    }

    /**
     * Each biome appears once in the table; if two types shared one, the first declared would win.
     */
    public static Optional<BiomeEventType> at(ResourceKey<Biome> biome) {
        return Arrays.stream(values()).filter(type -> type.biome.equals(biome)).findFirst();
    }
}
