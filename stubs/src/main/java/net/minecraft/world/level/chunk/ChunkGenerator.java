// Stand-in for Minecraft's ChunkGenerator: plain terrain from the climate noise (stone, deepslate, dirt, grass, sand, water, caves, flowers).
package net.minecraft.world.level.chunk;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import static net.minecraft.world.level.biome.MultiNoiseBiomeSource.*;

/**
 * Writes fixed layers of blocks straight into a chunk, unlike Minecraft's abstract ChunkGenerator,
 * whose noise generator shapes terrain through density functions, surface rules, carvers and
 * features. Biomes are sampled once for each 4×4 column at a single height and are used for every
 * y. The chunk field holds the target only while the synchronized fill call runs.
 */
public class ChunkGenerator {
    private static final Block[] FLOWERS = {Blocks.DANDELION, Blocks.POPPY, Blocks.AZURE_BLUET, Blocks.OXEYE_DAISY, Blocks.CORNFLOWER, Blocks.ALLIUM, Blocks.RED_TULIP, Blocks.BLUE_ORCHID, Blocks.LILY_OF_THE_VALLEY};
    public final BiomeSource biomeSource;
    public final Climate.Sampler sampler;
    private final ResourceKey<Level> dimension;
    private final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
    private LevelChunk chunk;

    public ChunkGenerator(ResourceKey<Level> dimension, BiomeSource biomeSource, long seed) { this.dimension = dimension; this.biomeSource = biomeSource; this.sampler = new Climate.Sampler(seed); }

    public synchronized void fill(LevelChunk target) {
        chunk = target;
        int bx = target.getPos().getMinBlockX(), bz = target.getPos().getMinBlockZ();
        for (int qx = 0; qx < 4; qx++) for (int qz = 0; qz < 4; qz++) target.setBiome(qx, qz, biomeSource.getNoiseBiome((bx >> 2) + qx, 16, (bz >> 2) + qz, sampler));
        for (int x = bx; x < bx + 16; x++) for (int z = bz; z < bz + 16; z++) {
            double hills = sampler.hills(x, z);
            if (dimension == Level.NETHER) {
                set(x, 0, z, Blocks.BEDROCK); set(x, 127, z, Blocks.BEDROCK);
                fill(x, z, 1, 32 + (int) (hills * 10), Blocks.NETHERRACK);
                fill(x, z, 100 + (int) (hills * 8), 126, Blocks.NETHERRACK);
            } else if (dimension == Level.END) {
                if ((double) x * x + (double) z * z < 150 * 150) fill(x, z, 40, 56 + (int) (hills * 4), Blocks.END_STONE);
            } else overworld(x, z, hills);
        }
        chunk = null;
    }

    private void overworld(int x, int z, double hills) {
        double c = sampler.continentalness(x, z), p = sampler.peaks(x, z);
        int h = c < OCEAN_EDGE ? Math.max(28, (int) (62 + (c - OCEAN_EDGE) * 90))
            : c < BEACH_EDGE ? 62 + (int) ((c - OCEAN_EDGE) / (BEACH_EDGE - OCEAN_EDGE) * 2)
            : (int) (64 + Math.min(0.5, c - BEACH_EDGE) * 30 + hills * 6 * Math.min(1, (c - BEACH_EDGE) * 10) + Math.max(0, p - SLOPES) * 200);
        Holder<Biome> biome = chunk.getNoiseBiome(x >> 2, 16, z >> 2);
        boolean sandy = h < 64 || biome.is(Biomes.DESERT) || biome.is(Biomes.BADLANDS) || biome.is(Biomes.ERODED_BADLANDS) || biome.is(Biomes.WOODED_BADLANDS);
        set(x, -64, z, Blocks.BEDROCK);
        fill(x, z, -63, -1, Blocks.DEEPSLATE);
        fill(x, z, 0, h - 4, Blocks.STONE);
        fill(x, z, h - 3, h - 1, sandy ? Blocks.SAND : Blocks.DIRT);
        set(x, h, z, sandy ? Blocks.SAND : Blocks.GRASS_BLOCK);
        fill(x, z, h + 1, 62, Blocks.WATER);
        for (int y = -58; y < h - 6; y++) if (sampler.cave(x, y, z) > 0.5) set(x, y, z, Blocks.AIR);
        int hash = (x * 73428767 ^ z * 912931) * 0x2545F491;
        if (!sandy && (hash >>> 26) == 0) set(x, h + 1, z, FLOWERS[Math.floorMod(hash >> 8, FLOWERS.length)]);
    }
    private void fill(int x, int z, int from, int to, Block block) { for (int y = from; y <= to; y++) set(x, y, z, block); }
    private void set(int x, int y, int z, Block block) { chunk.setBlockState(cursor.set(x, y, z), block.defaultBlockState()); }
}
