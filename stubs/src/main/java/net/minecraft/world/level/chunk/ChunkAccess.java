// Stand-in for Minecraft's ChunkAccess: blocks and biomes of one chunk column (y -64..319).
package net.minecraft.world.level.chunk;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;

public abstract class ChunkAccess {
    protected final ChunkPos pos;
    protected ChunkAccess(ChunkPos pos) { this.pos = pos; }
    public ChunkPos getPos() { return pos; }
    /**
     * Fixed here, while Minecraft takes the height range from the level, which differs per
     * dimension.
     */
    public int getMinY() { return -64; }
    public int getMaxY() { return 319; }
    public abstract BlockState getBlockState(BlockPos pos);
    public abstract BlockState setBlockState(BlockPos pos, BlockState state);
    public abstract Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ);
}
