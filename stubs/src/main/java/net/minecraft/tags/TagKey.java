// Stand-in for the game's tag key; members load lazily from classpath data/<ns>/tags/<registry>/<path>.json plus vanilla defaults.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Membership is worked out here from code lists and classpath JSON on first use, then cached per
 * key in a static map that is never cleared; the game instead binds tags to registry entries from
 * loaded datapacks.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> RESOLVED = new HashMap<>();
    /** Vanilla members written in code: "registry path|tag id" -> member ids or #tags. */
    private static final Map<String, List<String>> VANILLA = Map.of(
            "block|minecraft:logs", List.of("oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log", "dark_oak_log", "mangrove_log", "cherry_log", "pale_oak_log"),
            "block|minecraft:leaves", List.of("oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "mangrove_leaves", "cherry_leaves", "pale_oak_leaves", "azalea_leaves", "flowering_azalea_leaves"),
            "block|minecraft:dirt", List.of("dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "moss_block", "mud", "pale_moss_block"),
            "item|minecraft:axes", List.of("wooden_axe", "stone_axe", "iron_axe", "golden_axe", "diamond_axe", "netherite_axe"),
            "damage_type|minecraft:is_fire", List.of("in_fire", "on_fire", "lava", "hot_floor", "campfire", "fireball", "unattributed_fireball"),
            "damage_type|minecraft:is_freezing", List.of("freeze"),
            "damage_type|minecraft:is_lightning", List.of("lightning_bolt"),
            "damage_type|minecraft:is_projectile", List.of("arrow", "trident", "mob_projectile", "fireball", "unattributed_fireball", "wither_skull", "thrown", "wind_charge"),
            "damage_type|minecraft:is_explosion", List.of("explosion", "player_explosion", "fireworks", "bad_respawn_point"),
            "damage_type|minecraft:is_mace_smash", List.of("mace_smash"));

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }

    /** Whether the value (a registry entry, its Holder, ResourceKey or Identifier) is in this tag. */
    @SuppressWarnings("unchecked")
    public boolean contains(Object value) {
        Identifier id = value instanceof Identifier i ? i : value instanceof ResourceKey<?> k ? k.identifier()
                : value instanceof Holder<?> h ? h.unwrapKey().map(ResourceKey::identifier).orElseGet(() -> Registry.of(registry).getKey((T) h.value()))
                : Registry.of(registry).getKey((T) value);
        return id != null && members().contains(id);
    }
    public synchronized Set<Identifier> members() {
        Set<Identifier> set = RESOLVED.get(this);
        if (set == null) {
            RESOLVED.put(this, set = new LinkedHashSet<>());
            load(set, new HashSet<>());
        }
        return set;
    }
    private void load(Set<Identifier> out, Set<Identifier> seen) {
        if (!seen.add(location)) return;
        List<String> entries = new ArrayList<>(VANILLA.getOrDefault(registry.identifier().getPath() + "|" + location, List.of()));
        String file = "data/" + location.getNamespace() + "/tags/" + registry.identifier().getPath() + "/" + location.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                    // Object entries are read by id alone; their required flag is ignored, so an
                    // optional entry naming nothing is still added, where the game skips it.
                    for (JsonElement e : json.getAsJsonArray("values")) entries.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad tag file " + file + ": " + e.getMessage(), e);
        }
        for (String entry : entries) {
            if (entry.startsWith("#")) new TagKey<>(registry, Identifier.parse(entry.substring(1))).load(out, seen);
            else out.add(Identifier.parse(entry));
        }
    }
}
