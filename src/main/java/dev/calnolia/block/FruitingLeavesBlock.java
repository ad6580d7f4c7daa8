package dev.calnolia.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TintedParticleLeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Leaves that now and then grow their wood's hanging fruit into the air below them. Decay and
 * everything else is plain leaves behaviour.
 */
public final class FruitingLeavesBlock extends TintedParticleLeavesBlock {
    /**
     * One random tick in 30 grows a fruit when the block below is air.
     */
    private static final int FRUIT_CHANCE = 30;
    private final Supplier<? extends Block> fruit;

    public FruitingLeavesBlock(float leafParticleChance, BlockBehaviour.Properties properties, Supplier<? extends Block> fruit) {
        super(leafParticleChance, properties);
        this.fruit = fruit;
    }

    /**
     * Plain leaves tick only while decaying; these tick always, so every leaf can fruit.
     */
    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random);
        // The leaves tick may have decayed this block, and a fruit must not hang from nothing.
        if (level.getBlockState(pos).is(this) && random.nextInt(FRUIT_CHANCE) == 0 && level.isEmptyBlock(pos.below())) {
            level.setBlock(pos.below(), fruit.get().defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
