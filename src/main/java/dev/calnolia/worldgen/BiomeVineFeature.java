/*
 * Hangs short strands of a supplied vine block under leaf canopies near the feature origin. Up to
 * 24 random columns are tried. Each one whose top block is leaves gets a strand of 1–4 vines below
 * the canopy's lowest leaf. Placement stops after 5 strands, and it reports success if at least
 * one vine was set.
 */
package dev.calnolia.worldgen;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class BiomeVineFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Resolved again for every vine placed, rather than stored as a block.
     */
    private final Supplier<? extends Block> vine;

    public BiomeVineFeature(Codec<NoneFeatureConfiguration> codec, Supplier<? extends Block> vine) {
        super(codec);
        this.vine = vine;
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        int placed = 0;
        for (int attempt = 0; attempt < 24; attempt++) {
            // Each offset is between -7 and 7, so samples fall within a 15×15 square centred on
            // the origin.
            BlockPos sample = context.origin().offset(random.nextInt(15) - 7, 0, random.nextInt(15) - 7);
            // The heightmap gives the free position above the surface, so `below()` moves to the
            // surface block itself.
            BlockPos top = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, sample).below();
            BlockState canopy = level.getBlockState(top);
            if (!canopy.is(BlockTags.LEAVES)) {
                continue;
            }
            BlockPos cursor = top;
            int canopyDepth = 0;
            // Descends at most 8 steps while the block beneath is still leaves. For example, a
            // canopy three leaves thick moves the cursor down 2, and the next line then steps to
            // the first block below the lowest leaf.
            while (canopyDepth++ < 8 && level.getBlockState(cursor.below()).is(BlockTags.LEAVES)) {
                cursor = cursor.below();
            }
            cursor = cursor.below();
            int length = 1 + random.nextInt(4);
            int hung = 0;
            // Stops at the first block that is not empty, so vines never replace existing blocks.
            // A strand may therefore come out shorter than `length` or have no vines at all.
            for (int i = 0; i < length; i++) {
                if (!level.isEmptyBlock(cursor)) {
                    break;
                }
                level.setBlock(cursor, vine.get().defaultBlockState(), Block.UPDATE_CLIENTS);
                cursor = cursor.below();
                hung++;
            }
            if (hung > 0) {
                placed++;
            }
            if (placed >= 5) {
                break;
            }
        }
        return placed > 0;
    }
}
