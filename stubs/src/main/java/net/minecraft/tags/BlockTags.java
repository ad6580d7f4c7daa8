// Stand-in for the game's block tag keys the mod names (members: see TagKey).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Only four of the game's many block tag keys exist here.
 */
public final class BlockTags {
    public static final TagKey<Block> LOGS = key("logs");
    public static final TagKey<Block> LEAVES = key("leaves");
    public static final TagKey<Block> DIRT = key("dirt");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = key("incorrect_for_netherite_tool");
    private BlockTags() {}
    private static TagKey<Block> key(String path) { return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path)); }
}
