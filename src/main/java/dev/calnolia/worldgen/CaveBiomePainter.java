/*
 * Repaints each newly loaded overworld chunk whose biome is one of the mapped `calnolia` biomes,
 * using that biome's `CaveSet`. The chunk is split into sixteen 4×4 columns. Each column takes its
 * biome from one sample at y 64, and every block in the column, top to bottom, goes through
 * `replacementFor`. That method turns vanilla flowers into blooms and turns dirt, grass and gravel
 * into the set's own blocks. Natural stone becomes stone or deepstone, or at sparse positions
 * beside air, a growth block. `register` must be called to hook the listener. `PROCESSED_CHUNKS`
 * makes sure a chunk is repainted only once per level.
 */
package dev.calnolia.worldgen;

import dev.calnolia.registry.CaveSet;
import dev.calnolia.registry.ModBlocks;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class CaveBiomePainter {
    /**
     * Keyed weakly by level and holding packed chunk positions. It lives only in memory, so its
     * contents are lost when the process ends.
     */
    private static final Map<ServerLevel, Set<Long>> PROCESSED_CHUNKS = new WeakHashMap<>();
    /**
     * Maps a biome path in the `calnolia` namespace to the name of its `CaveSet`. The same name
     * also keys `ModBlocks.BLOOMS`.
     */
    private static final Map<String, String> BIOME_TO_CAVE = Map.ofEntries(
            Map.entry("verdant_highlands", "verdant"),
            Map.entry("crimson_grove", "crimson"),
            Map.entry("golden_prairie", "golden"),
            Map.entry("moonlit_forest", "moonwood"),
            Map.entry("autumn_valley", "autumn"),
            Map.entry("frostbloom_tundra", "frostbloom"),
            Map.entry("amethyst_marsh", "amethyst"),
            Map.entry("sapphire_coast", "sapphire"),
            Map.entry("emberwood", "ember"),
            Map.entry("celestial_meadow", "celestial")
    );

    public static void register() {
        ChunkEvent.Load.BUS.addListener(CaveBiomePainter::onChunkLoad);
    }

    private static void onChunkLoad(ChunkEvent.Load event) {
        // Client levels and non-overworld dimensions are ignored.
        if (!(event.getLevel() instanceof ServerLevel level) || !level.dimension().equals(Level.OVERWORLD)) {
            return;
        }
        ChunkAccess chunk = event.getChunk();
        // Each chunk is painted at most once per level.
        synchronized (PROCESSED_CHUNKS) {
            // `add` returns false if the position was already recorded, and the chunk is then
            // skipped. The lock protects the shared map.
            if (!PROCESSED_CHUNKS.computeIfAbsent(level, ignored -> new HashSet<>()).add(chunk.getPos().toLong())) {
                return;
            }
        }
        int startX = chunk.getPos().getMinBlockX();
        int startZ = chunk.getPos().getMinBlockZ();
        int minY = chunk.getMinY();
        int maxY = chunk.getMaxY();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Each 4×4 column is sampled at its centre (+2) at a fixed block Y of 64. One biome
        // therefore governs the column's whole height, and biomes found at other heights are not
        // consulted.
        for (int quartX = 0; quartX < 4; quartX++) {
            for (int quartZ = 0; quartZ < 4; quartZ++) {
                int sampleX = startX + quartX * 4 + 2;
                int sampleZ = startZ + quartZ * 4 + 2;
                Holder<Biome> biome = chunk.getNoiseBiome(QuartPos.fromBlock(sampleX), QuartPos.fromBlock(64),
                        QuartPos.fromBlock(sampleZ));
                CaveSet cave = caveSet(biome);
                if (cave == null) {
                    continue;
                }
                for (int localX = quartX * 4; localX < quartX * 4 + 4; localX++) {
                    for (int localZ = quartZ * 4; localZ < quartZ * 4 + 4; localZ++) {
                        int x = startX + localX;
                        int z = startZ + localZ;
                        // Visits every Y from `minY` to `maxY` - 1 and writes only where a
                        // replacement is returned.
                        for (int y = minY; y < maxY; y++) {
                            pos.set(x, y, z);
                            BlockState current = chunk.getBlockState(pos);
                            BlockState replacement = replacementFor(chunk, pos, current, cave, x, y, z);
                            if (replacement != null) {
                                chunk.setBlockState(pos, replacement);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The checks run in order: flowers, then rock, dirt, grass and gravel. A null result leaves
     * the block unchanged.
     */
    private static BlockState replacementFor(ChunkAccess chunk, BlockPos.MutableBlockPos pos, BlockState current,
            CaveSet cave, int x, int y, int z) {
        if (isVanillaFlower(current)) {
            return ModBlocks.BLOOMS.get(cave.name()).get().defaultBlockState();
        }
        if (isReplaceableRock(current)) {
            // A rock block becomes growth only if its position passes the hash test and it has an
            // air neighbour inside the chunk. Otherwise it becomes plain stone.
            if (isGrowthCandidate(x, y, z) && touchesCaveAir(chunk, pos)) {
                return cave.growth().get().defaultBlockState();
            }
            // Below y 0 the set's deepstone is used, and at y 0 and above its stone.
            return (y < 0 ? cave.deepstone() : cave.stone()).get().defaultBlockState();
        }
        if (current.is(Blocks.DIRT) || current.is(Blocks.COARSE_DIRT) || current.is(Blocks.ROOTED_DIRT)) {
            return cave.soil().get().defaultBlockState();
        }
        if (current.is(Blocks.GRASS_BLOCK)) {
            return cave.turf().get().defaultBlockState();
        }
        if (current.is(Blocks.GRAVEL)) {
            return cave.gravel().get().defaultBlockState();
        }
        return null;
    }

    private static boolean isVanillaFlower(BlockState state) {
        // Blocks outside the `minecraft` namespace are never treated as flowers.
        Identifier key = ForgeRegistries.BLOCKS.getKey(state.getBlock());
        if (key == null || !key.getNamespace().equals("minecraft")) {
            return false;
        }
        return state.is(Blocks.DANDELION) || state.is(Blocks.POPPY) || state.is(Blocks.BLUE_ORCHID)
                || state.is(Blocks.ALLIUM) || state.is(Blocks.AZURE_BLUET) || state.is(Blocks.RED_TULIP)
                || state.is(Blocks.ORANGE_TULIP) || state.is(Blocks.WHITE_TULIP) || state.is(Blocks.PINK_TULIP)
                || state.is(Blocks.OXEYE_DAISY) || state.is(Blocks.CORNFLOWER) || state.is(Blocks.LILY_OF_THE_VALLEY)
                || state.is(Blocks.TORCHFLOWER) || state.is(Blocks.CLOSED_EYEBLOSSOM) || state.is(Blocks.OPEN_EYEBLOSSOM);
    }

    /**
     * Returns null when the biome has no key, lies outside the calnolia namespace, is not
     * mapped, or has no CaveSet of that name. The caller then leaves the column unchanged.
     */
    private static CaveSet caveSet(Holder<Biome> biome) {
        ResourceKey<Biome> key = biome.unwrapKey().orElse(null);
        if (key == null || !key.identifier().getNamespace().equals("calnolia")) {
            return null;
        }
        String caveName = BIOME_TO_CAVE.get(key.identifier().getPath());
        if (caveName == null) {
            return null;
        }
        return ModBlocks.CAVE_SETS.stream().filter(set -> set.name().equals(caveName))
                .findFirst()
                .orElse(null);
    }

    private static boolean isReplaceableRock(BlockState state) {
        return state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE) || state.is(Blocks.GRANITE)
                || state.is(Blocks.DIORITE) || state.is(Blocks.ANDESITE) || state.is(Blocks.TUFF);
    }

    /**
     * The hash depends only on x, y and z, so a given position always gets the same result on
     * every load. It passes when the low five bits of the mixed value are all zero.
     */
    private static boolean isGrowthCandidate(int x, int y, int z) {
        int hash = x * 73428767 ^ y * 912931 ^ z * 4382891;
        hash ^= hash >>> 13;
        return (hash & 31) == 0;
    }

    /**
     * Checks the six neighbours by moving the caller's mutable position. The caller writes to that
     * same position after `replacementFor` returns, so both exits reset it to the original
     * coordinates.
     */
    private static boolean touchesCaveAir(ChunkAccess chunk, BlockPos.MutableBlockPos pos) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        for (Direction direction : Direction.values()) {
            // Neighbours outside this chunk or its height range are not checked.
            if (direction == Direction.WEST && (x & 15) == 0 || direction == Direction.EAST && (x & 15) == 15
                    || direction == Direction.NORTH && (z & 15) == 0 || direction == Direction.SOUTH && (z & 15) == 15
                    || direction == Direction.DOWN && y <= chunk.getMinY() || direction == Direction.UP && y >= chunk.getMaxY() - 1) {
                continue;
            }
            pos.set(x + direction.getStepX(), y + direction.getStepY(), z + direction.getStepZ());
            if (chunk.getBlockState(pos).isAir()) {
                pos.set(x, y, z);
                return true;
            }
        }
        pos.set(x, y, z);
        return false;
    }

    private CaveBiomePainter() {}
}
