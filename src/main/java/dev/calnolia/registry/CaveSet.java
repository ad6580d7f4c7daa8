/*
 * Immutable record bundling the seven block holders that ModBlocks.caves registers for one cave
 * theme, plus the theme name used to build them.
 */
package dev.calnolia.registry;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public record CaveSet(
        String name,
        RegistryObject<Block> stone,
        RegistryObject<Block> deepstone,
        RegistryObject<Block> growth,
        RegistryObject<Block> soil,
        RegistryObject<Block> turf,
        RegistryObject<Block> gravel,
        RegistryObject<Block> ore
) {
}
