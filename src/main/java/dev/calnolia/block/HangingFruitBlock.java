/*
 * Fruit block that only stays while the supplied leaves block sits directly above it. It turns to
 * air when the block above changes and no longer holds it up. Using it with an empty hand drops
 * one fruit item, plays the berry-picking sound and removes the block on the server. Both
 * suppliers are read only when a check or use runs, not when the block is built.
 */
package dev.calnolia.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Fruit hanging under its own wood's leaves. It falls away when those leaves go, and using it
 * picks the fruit item.
 */
public final class HangingFruitBlock extends Block {
    /**
     * Read on every survival check, so the block can be built before the leaves it points to have
     * a value.
     */
    private final Supplier<? extends Block> leaves;
    private final Supplier<? extends Item> fruit;

    public HangingFruitBlock(BlockBehaviour.Properties properties, Supplier<? extends Block> leaves, Supplier<? extends Item> fruit) {
        super(properties);
        this.leaves = leaves;
        this.fruit = fruit;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only this exact leaves block counts. Other leaves, a sturdy face or another fruit above
        // do not hold it up, unlike the vine, which accepts any block in the leaves tag.
        return level.getBlockState(pos.above()).is(leaves.get());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTicks, BlockPos pos, Direction direction,
                                     BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Support comes only from above, so changes on other sides skip the check and go to the
        // default shape update. Returning air removes the block.
        if (direction == Direction.UP && !canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, level, scheduledTicks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // One fruit item per block, dropped where the fruit hung; the block is gone afterwards.
        if (!level.isClientSide()) {
            // The item entity appears at the fruit's own position. The crimson test expects
            // "item=1 calnolia:crimson_fruit" after using the block at 22 89 22.
            Block.popResource(level, pos, new ItemStack(fruit.get()));
            level.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Removed after the drop and sound, so one use yields exactly one item and the block
            // cannot be picked again.
            level.removeBlock(pos, false);
        }
        // Returned on both sides, so the client treats the use as handled although only the server
        // changes the world.
        return InteractionResult.SUCCESS;
    }
}
