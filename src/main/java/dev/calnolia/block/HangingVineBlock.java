package dev.calnolia.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Vine hanging below leaves, a sturdy block face or more of itself. Removing the support breaks
 * every vine below it in turn.
 */
public final class HangingVineBlock extends Block {
    /**
     * One random tick in 8 grows the vine one block down.
     */
    private static final int GROWTH_CHANCE = 8;
    /**
     * Growth stops once the hanging run is this many blocks long; placement is not limited.
     */
    private static final int MAX_LENGTH = 8;

    public HangingVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState above = level.getBlockState(pos.above());
        return above.is(this) || above.is(BlockTags.LEAVES) || above.isFaceSturdy(level, pos.above(), Direction.DOWN);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTicks, BlockPos pos, Direction direction,
                                     BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (direction == Direction.UP && !canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, level, scheduledTicks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(GROWTH_CHANCE) != 0 || !level.isEmptyBlock(pos.below())) {
            return;
        }
        // Only the run's bottom vine reaches this point, so counting upward gives the run length.
        int length = 1;
        while (length < MAX_LENGTH && level.getBlockState(pos.above(length)).is(this)) {
            length++;
        }
        if (length < MAX_LENGTH) {
            level.setBlock(pos.below(), defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
