/*
 * Fixed table pairing each mod biome path with one night mob and one day mob, plus constant-time
 * lookups by path or by mob built once at class load. The position of an entry in BIOMES is the
 * bit index BestiaryProgress and BestiarySnapshot use for biome masks. Reordering or inserting
 * entries therefore changes which biome an already stored bit means.
 */
package dev.calnolia.bestiary;

import dev.calnolia.entity.HorrorKind;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public final class BestiaryCatalog {

    public static final List<BiomeEntry> BIOMES = List.of(
            new BiomeEntry("verdant_highlands", HorrorKind.MOSS_STALKER, HorrorKind.SUNLEAF_RAVAGER),
            new BiomeEntry("crimson_grove", HorrorKind.BLOODWOOD_REAPER, HorrorKind.SCARLET_RAZORBEAK),
            new BiomeEntry("golden_prairie", HorrorKind.SUNSCORCHED_HUSK, HorrorKind.PRAIRIE_FANG),
            new BiomeEntry("moonlit_forest", HorrorKind.MOONSHADE, HorrorKind.DAYLIGHT_PROWLER),
            new BiomeEntry("autumn_valley", HorrorKind.HOLLOW_HARVESTER, HorrorKind.BRAMBLE_BOAR),
            new BiomeEntry("frostbloom_tundra", HorrorKind.FROST_MAW, HorrorKind.ICEHORN_CHARGER),
            new BiomeEntry("amethyst_marsh", HorrorKind.CRYSTAL_LURKER, HorrorKind.PRISMATIC_MANTIS),
            new BiomeEntry("sapphire_coast", HorrorKind.DROWNED_WATCHER, HorrorKind.TIDECLAW_STALKER),
            new BiomeEntry("emberwood", HorrorKind.CINDER_FIEND, HorrorKind.ASHEN_RAPTOR),
            new BiomeEntry("celestial_meadow", HorrorKind.STARVED_ASTRAL, HorrorKind.SKYTALON_HUNTER)
    );

    /**
     * toUnmodifiableMap throws on duplicate keys, so two entries with the same biome path would
     * make class initialization fail.
     */
    private static final Map<String, BiomeEntry> BY_BIOME = BIOMES.stream()
            .collect(Collectors.toUnmodifiableMap(BiomeEntry::biomePath, entry -> entry));

    /**
     * Each entry contributes two keys, its night mob and its day mob. A kind listed twice anywhere
     * would throw here, so every HorrorKind can belong to at most one biome, and kinds not listed
     * give an empty result from byMob.
     */
    private static final Map<HorrorKind, BiomeEntry> BY_MOB = BIOMES.stream()
            .flatMap(entry -> List.of(Map.entry(entry.nightMob(), entry), Map.entry(entry.dayMob(), entry)).stream())
            .collect(Collectors.toUnmodifiableMap(Map.Entry::getKey, Map.Entry::getValue));

    public static Optional<BiomeEntry> byBiome(String biomePath) {
        return Optional.ofNullable(BY_BIOME.get(biomePath));
    }

    public static Optional<BiomeEntry> byMob(HorrorKind kind) {
        return Optional.ofNullable(BY_MOB.get(kind));
    }

    /**
     * A linear scan gives the bit position, for example "golden_prairie" gives 2. An unknown path,
     * or null (equals is never true for it), gives -1.
     */
    public static int biomeIndex(String biomePath) {
        for (int i = 0; i < BIOMES.size(); i++) {
            if (BIOMES.get(i).biomePath().equals(biomePath)) {
                return i;
            }
        }
        return -1;
    }

    private BestiaryCatalog() {
    }

    public record BiomeEntry(String biomePath, HorrorKind nightMob, HorrorKind dayMob) {
    }
}
