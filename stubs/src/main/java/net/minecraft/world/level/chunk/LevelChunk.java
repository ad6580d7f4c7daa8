// Stand-in for Minecraft's LevelChunk: 16-high sections of block states, one biome per 4x4 column, block entities and light sources.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;

public class LevelChunk extends ChunkAccess {
    private final BlockState[][] sections = new BlockState[24][];
    @SuppressWarnings("unchecked") private final Holder<Biome>[] biomes = new Holder[16];
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /** Positions of blocks that emit light. */
    public final Set<BlockPos> lightSources = new HashSet<>();

    public LevelChunk(ChunkPos pos) { super(pos); }
    private static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | x & 15; }
    public BlockState get(int x, int y, int z) {
        if (y < -64 || y > 319) return Blocks.AIR.defaultBlockState();
        BlockState[] s = sections[(y + 64) >> 4];
        BlockState b = s == null ? null : s[index(x, y, z)];
        return b == null ? Blocks.AIR.defaultBlockState() : b;
    }
    @Override public BlockState getBlockState(BlockPos p) { return get(p.getX(), p.getY(), p.getZ()); }
    /**
     * Returns the old state even when it equals the new one, where Minecraft returns null in that
     * case.
     */
    @Override public BlockState setBlockState(BlockPos p, BlockState state) {
        int y = p.getY();
        if (y < -64 || y > 319) return state;
        BlockState[] s = sections[(y + 64) >> 4];
        if (s == null) s = sections[(y + 64) >> 4] = new BlockState[4096];
        int i = index(p.getX(), y, p.getZ());
        BlockState old = s[i] == null ? Blocks.AIR.defaultBlockState() : s[i];
        s[i] = state;
        if (state.getLightEmission() > 0) lightSources.add(p.immutable()); else if (old.getLightEmission() > 0) lightSources.remove(p);
        return old;
    }
    /**
     * qy is ignored, unlike Minecraft's biome cells of 4x4x4 blocks.
     */
    @Override public Holder<Biome> getNoiseBiome(int qx, int qy, int qz) { return biomes[(qx & 3) + (qz & 3) * 4]; }
    public void setBiome(int qx, int qz, Holder<Biome> biome) { biomes[(qx & 3) + (qz & 3) * 4] = biome; }
    /** One above the highest block of the column that counts for the heightmap type, or -64. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Gives one more than Minecraft's chunk getHeight, which answers the top block's own y.
        for (int si = 23; si >= 0; si--) {
            if (sections[si] == null) continue;
            for (int y = si * 16 - 49; y >= si * 16 - 64; y--) if (type.isOpaque(get(x, y, z))) return y + 1;
        }
        return -64;
    }
    /** Section index (0 = y -64) holding any block, for random ticks. */
    public boolean hasSection(int si) { return sections[si] != null; }
}
