/*
 * Registers three ambient sound events (loop, additions and mood) for each of ten biome ids, and
 * groups each biome's three into an AmbientSoundSet keyed by id. The static block fills
 * BIOME_AMBIENCE at class load. register(BusGroup) then hands the queued events to the game.
 */
package dev.calnolia.registry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "calnolia");
    private static final List<String> BIOME_IDS = List.of("verdant_highlands", "crimson_grove", "golden_prairie", "moonlit_forest", "autumn_valley", "frostbloom_tundra", "amethyst_marsh", "sapphire_coast", "emberwood", "celestial_meadow");
    public static final Map<String, AmbientSoundSet> BIOME_AMBIENCE = new LinkedHashMap<>();

    static {
        // 10 ids × 3 events gives 30 registrations, and the map keeps BIOME_IDS order.
        for (var id : BIOME_IDS) {
            BIOME_AMBIENCE.put(id, new AmbientSoundSet(
                register("ambient." + id + ".loop"),
                register("ambient." + id + ".additions"),
                register("ambient." + id + ".mood")
            ));
        }
    }

    /**
     * The registry path and sound id share one path, e.g. "ambient.emberwood.loop" becomes
     * calnolia:ambient.emberwood.loop, which sounds.json must define. A variable-range event's
     * hearing range scales with volume.
     */
    private static RegistryObject<SoundEvent> register(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("calnolia", path);
        return SOUND_EVENTS.register(path, () -> SoundEvent.createVariableRangeEvent(id));
    }

    public static void register(BusGroup busGroup) { SOUND_EVENTS.register(busGroup); }

    /**
     * Flattens the sets into one unmodifiable 30-entry list in biome order, with loop, additions
     * and mood for each biome.
     */
    public static List<RegistryObject<SoundEvent>> allAmbientEvents() {
        return BIOME_AMBIENCE.values().stream().flatMap(set -> set.all().stream()).toList();
    }

    public record AmbientSoundSet(RegistryObject<SoundEvent> loop, RegistryObject<SoundEvent> additions, RegistryObject<SoundEvent> mood) {
        /**
         * List.of rejects nulls, so all three components must be set.
         */
        public List<RegistryObject<SoundEvent>> all() { return List.of(loop, additions, mood); }
    }

    private ModSounds() {}
}
