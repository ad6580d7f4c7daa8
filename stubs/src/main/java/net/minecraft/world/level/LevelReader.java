// Stand-in for Minecraft's LevelReader: read access to blocks, biomes, heights and light.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.material.*;

public interface LevelReader {
    BlockState getBlockState(BlockPos pos);
    BlockEntity getBlockEntity(BlockPos pos);
    Holder<Biome> getBiome(BlockPos pos);
    int getHeight(Heightmap.Types type, int x, int z);
    boolean canSeeSky(BlockPos pos);
    int getMaxLocalRawBrightness(BlockPos pos);
    boolean hasChunkAt(BlockPos pos);
    /**
     * The same -64..319 range holds for every dimension here, unlike the game, where the dimension
     * type sets it.
     */
    default int getMinY() { return -64; }
    default int getMaxY() { return 319; }
    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ()); }
}
