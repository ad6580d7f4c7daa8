/*
 * Bootstraps the mod. The Forge loader calls the constructor once: it attaches each deferred
 * registry to the mod bus group, hooks the gameplay event handlers and the entity, setup and
 * command listeners, and registers the common and client config files. Work that needs filled
 * registries is deferred to commonSetup, which the loader fires after registration has run.
 */
package dev.calnolia;

import com.mojang.logging.LogUtils;

import dev.calnolia.command.ModCommands;
import dev.calnolia.config.CalnoLiaClientConfig;
import dev.calnolia.config.CalnoLiaConfig;
import dev.calnolia.event.BestiaryEvents;
import dev.calnolia.event.PlayerCompassEvents;
import dev.calnolia.network.ModNetworking;
import dev.calnolia.registry.ModBlocks;
import dev.calnolia.registry.ModEntities;
import dev.calnolia.registry.ModItems;
import dev.calnolia.registry.ModMenus;
import dev.calnolia.registry.ModParticles;
import dev.calnolia.registry.ModSounds;
import dev.calnolia.world.event.BiomeEventManager;
import dev.calnolia.world.event.BiomeEventRewards;
import dev.calnolia.world.event.BiomeHazardHandler;
import dev.calnolia.world.spawn.WildMobSpawner;
import dev.calnolia.worldgen.CaveBiomePainter;
import dev.calnolia.worldgen.ModBiomes;
import dev.calnolia.worldgen.ModHouseFeatures;
import dev.calnolia.worldgen.ModVineFeatures;
import dev.calnolia.worldgen.WildBiomeSource;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CalnoLia.MOD_ID)
public final class CalnoLia {

    public static final String MOD_ID = "calnolia";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CalnoLia(FMLJavaModLoadingContext context) {
        // The same bus group goes to every registry so that all their deferred entries attach to
        // this mod's bus, and the common setup listener below is looked up from it too.
        BusGroup modBusGroup = context.getModBusGroup();
        ModBlocks.register(modBusGroup);
        ModItems.register(modBusGroup);
        ModMenus.register(modBusGroup);
        ModParticles.register(modBusGroup);
        ModSounds.register(modBusGroup);
        ModEntities.register(modBusGroup);
        ModHouseFeatures.register(modBusGroup);
        ModVineFeatures.register(modBusGroup);
        WildBiomeSource.register(modBusGroup);

        PlayerCompassEvents.register();
        BestiaryEvents.register();
        CaveBiomePainter.register();
        BiomeEventManager.register();
        BiomeHazardHandler.register();
        BiomeEventRewards.register();
        WildMobSpawner.register();
        // Attribute creation, spawn placement and command registration each have their own static
        // bus, so these method references are added there directly and not through the mod bus
        // group.
        EntityAttributeCreationEvent.BUS.addListener(ModEntities::registerAttributes);
        SpawnPlacementRegisterEvent.BUS.addListener(ModEntities::registerSpawnPlacements);
        FMLCommonSetupEvent.getBus(modBusGroup).addListener(this::commonSetup);
        RegisterCommandsEvent.BUS.addListener(ModCommands::register);

        // Common settings are read from calnolia-common.toml and client-only settings from
        // calnolia-client.toml, with each SPEC defining the keys expected in its file.
        context.registerConfig(ModConfig.Type.COMMON, CalnoLiaConfig.SPEC, "calnolia-common.toml");
        context.registerConfig(ModConfig.Type.CLIENT, CalnoLiaClientConfig.SPEC, "calnolia-client.toml");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        ModNetworking.register();
        // Common setup may run in parallel across mods, so enqueueWork defers biome registration
        // to the main thread once parallel setup is done.
        event.enqueueWork(ModBiomes::registerOverworldBiomes);
        // The counts are read from the live biome and wood set collections, so the log shows
        // whatever is registered at this point.
        LOGGER.info("Wild Horizons 1.0.0 initialized with {} biomes and {} tree families", ModBiomes.ALL.size(), ModBlocks.WOOD_SETS.size());
    }
}
