/*
 * Creates one house feature per wood set in ModBlocks.WOOD_SETS, named "<wood>_house" under
 * calnolia. Each registry handle is stored in HOUSES, keyed by wood name. register must be given
 * the bus group for the deferred entries to be added.
 */
package dev.calnolia.worldgen;

import dev.calnolia.registry.ModBlocks;
import dev.calnolia.registry.WoodSet;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModHouseFeatures {
    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "calnolia");
    /**
     * LinkedHashMap keeps WOOD_SETS order. Entries are filled once, by the static block, when the
     * class is first used.
     */
    public static final Map<String, RegistryObject<Feature<?>>> HOUSES = new LinkedHashMap<>();

    static {
        for (WoodSet wood : ModBlocks.WOOD_SETS) {
            // The supplier runs only when the registry fires, so BiomeHouseFeature is built then
            // and not at class load.
            HOUSES.put(wood.name(), FEATURES.register(wood.name() + "_house", () -> new BiomeHouseFeature(NoneFeatureConfiguration.CODEC, wood)));
        }
    }

    public static void register(BusGroup busGroup) { FEATURES.register(busGroup); }
    private ModHouseFeatures() {}
}
