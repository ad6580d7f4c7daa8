package dev.calnolia.registry;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

/**
 * One per wood theme, built by ModBlocks.wood; name is that theme. foliageColor is the theme's
 * RGB colour and is only stored here.
 */
public record WoodSet(
        String name,
        int foliageColor,
        RegistryObject<Block> log,
        RegistryObject<Block> strippedLog,
        RegistryObject<Block> planks,
        RegistryObject<Block> leaves,
        RegistryObject<Block> sapling,
        RegistryObject<Block> stairs,
        RegistryObject<Block> slab,
        RegistryObject<Block> fence,
        RegistryObject<Block> fenceGate,
        RegistryObject<Block> door,
        RegistryObject<Block> trapdoor,
        RegistryObject<Block> button,
        RegistryObject<Block> pressurePlate
) {
}
