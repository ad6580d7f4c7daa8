/*
 * Defines the ten calnolia biome keys and keeps them in a fixed-order list. WildBiomeSource picks
 * wild biomes by their position in that list. The class also offers lookup by path, builds
 * translation keys, and registers every key as an additional overworld biome.
 */
package dev.calnolia.worldgen;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.BiomeManager;

public final class ModBiomes {
    public static final ResourceKey<Biome> VERDANT_HIGHLANDS = key("verdant_highlands");
    public static final ResourceKey<Biome> CRIMSON_GROVE = key("crimson_grove");
    public static final ResourceKey<Biome> GOLDEN_PRAIRIE = key("golden_prairie");
    public static final ResourceKey<Biome> MOONLIT_FOREST = key("moonlit_forest");
    public static final ResourceKey<Biome> AUTUMN_VALLEY = key("autumn_valley");
    public static final ResourceKey<Biome> FROSTBLOOM_TUNDRA = key("frostbloom_tundra");
    public static final ResourceKey<Biome> AMETHYST_MARSH = key("amethyst_marsh");
    public static final ResourceKey<Biome> SAPPHIRE_COAST = key("sapphire_coast");
    public static final ResourceKey<Biome> EMBERWOOD = key("emberwood");
    public static final ResourceKey<Biome> CELESTIAL_MEADOW = key("celestial_meadow");

    /**
     * The order here is load-bearing. WildBiomeSource uses positions 5 to 9 as fixed indices, and
     * its wild_biomes list must follow the same order.
     */
    public static final List<ResourceKey<Biome>> ALL = List.of(VERDANT_HIGHLANDS, CRIMSON_GROVE, GOLDEN_PRAIRIE, MOONLIT_FOREST, AUTUMN_VALLEY, FROSTBLOOM_TUNDRA, AMETHYST_MARSH, SAPPHIRE_COAST, EMBERWOOD, CELESTIAL_MEADOW);
    /**
     * Keys are the bare path without namespace, such as "emberwood". toUnmodifiableMap throws
     * IllegalStateException on a duplicate path, so adding a key with a repeated path fails when
     * the class is loaded.
     */
    public static final Map<String, ResourceKey<Biome>> BY_PATH = ALL.stream().collect(Collectors.toUnmodifiableMap(key -> key.identifier().getPath(), key -> key));

    private static ResourceKey<Biome> key(String path) {
        return ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("calnolia", path));
    }

    public static Optional<ResourceKey<Biome>> byPath(String path) {
        if (path == null) return Optional.empty();
        // Accept both "name" and "calnolia:name"
        String normalized = path.startsWith("calnolia:") ? path.substring("calnolia:".length()) : path;
        // Only the "calnolia:" prefix is stripped. Any other namespace, such as "minecraft:swamp",
        // stays in place, matches no key and yields an empty Optional, as does an unknown name.
        return Optional.ofNullable(BY_PATH.get(normalized));
    }

    public static String translationKey(ResourceKey<Biome> biome) {
        // For example, CRIMSON_GROVE gives "biome.calnolia.crimson_grove".
        return "biome.calnolia." + biome.identifier().getPath();
    }

    public static void registerOverworldBiomes() {
        // Each key in ALL is passed once, in list order.
        for (ResourceKey<Biome> biome : ALL) {
            BiomeManager.addAdditionalOverworldBiomes(biome);
        }
    }

    private ModBiomes() {}
}
