/*
 * Creates one vine-patch feature per wood set in ModBlocks.WOOD_SETS, named "<wood>_vine_patch"
 * under calnolia, each bound to that wood's vine block. The handles go into VINES, keyed by wood
 * name, and register hands the deferred register to the bus group.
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

public final class ModVineFeatures {
    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "calnolia");
    /**
     * Insertion order follows WOOD_SETS and the map is filled only by the static block below.
     */
    public static final Map<String, RegistryObject<Feature<?>>> VINES = new LinkedHashMap<>();

    static {
        for (WoodSet wood : ModBlocks.WOOD_SETS) {
            // ModBlocks.VINES is read inside the supplier, so the vine block is looked up when the
            // feature is created during registration, not when this class loads.
            VINES.put(wood.name(), FEATURES.register(wood.name() + "_vine_patch", () -> new BiomeVineFeature(NoneFeatureConfiguration.CODEC, ModBlocks.VINES.get(wood.name()))));
        }
    }

    public static void register(BusGroup busGroup) { FEATURES.register(busGroup); }
    private ModVineFeatures() {}
}
