/*
 * Tall poisonous flower stored as one block type, with a SEGMENT state for each vertical piece.
 * Placement puts BOTTOM at the clicked spot, and setPlacedBy then adds MIDDLE and TOP, or only TOP
 * when there is no room for three. canSurvive ties each upper piece to the piece beneath it, and
 * updateShape turns a piece to air once that support is gone, so the pieces above fall away in
 * turn. Living entities inside any piece are poisoned on the server.
 */
package dev.calnolia.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jspecify.annotations.Nullable;

public final class PoisonTallFlowerBlock extends BushBlock {

    /**
     * The serialized names bottom, middle and top are the values this property takes in block
     * state data.
     */
    public static final EnumProperty<Segment> SEGMENT = EnumProperty.create("segment", Segment.class);
    /**
     * Duration in ticks: 200 ticks is ten seconds at the normal 20 ticks per second.
     */
    private static final int POISON_DURATION = 200;

    public PoisonTallFlowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(SEGMENT, Segment.BOTTOM));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        // Returning null refuses placement unless the block above is under the height limit and
        // replaceable, so there is always room for at least a two-block flower.
        return pos.getY() < context.getLevel().getMaxY() - 1 && context.getLevel().getBlockState(pos.above()).canBeReplaced(context)
                ? defaultBlockState() : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // A third block needs pos+2 under the limit and air there; otherwise only TOP is added,
        // giving a two-block flower. For example, with limit M, placing at M-2 passes placement
        // (M-2 < M-1) but fails M-2 < M-2 here. The block directly above was already checked as
        // replaceable during placement.
        if (pos.getY() < level.getMaxY() - 2 && level.getBlockState(pos.above(2)).isAir()) {
            level.setBlock(pos.above(), defaultBlockState().setValue(SEGMENT, Segment.MIDDLE), Block.UPDATE_ALL);
            level.setBlock(pos.above(2), defaultBlockState().setValue(SEGMENT, Segment.TOP), Block.UPDATE_ALL);
        } else {
            level.setBlock(pos.above(), defaultBlockState().setValue(SEGMENT, Segment.TOP), Block.UPDATE_ALL);
        }
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return switch (state.getValue(SEGMENT)) {
            // Only the bottom piece follows BushBlock's own ground rule; the upper pieces depend
            // only on what is below them.
            case BOTTOM -> super.canSurvive(state, level, pos);
            case MIDDLE -> below.is(this) && below.getValue(SEGMENT) == Segment.BOTTOM;
            // TOP also accepts BOTTOM directly beneath it, which is the two-block form built by
            // setPlacedBy.
            case TOP -> below.is(this) && (below.getValue(SEGMENT) == Segment.BOTTOM || below.getValue(SEGMENT) == Segment.MIDDLE);
        };
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTicks, BlockPos pos, Direction direction,
                                     BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Only changes below matter. When the bottom piece breaks, the middle turns to air, and
        // that change reaches the top the same way, so the stack collapses from the bottom up.
        if (direction == Direction.DOWN && !canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, level, scheduledTicks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effects, boolean intersects) {
        // The client is skipped so the effect is applied once, by the server. Amplifier 0 is
        // Poison I, applied again on each call while the entity stays inside.
        if (!level.isClientSide() && entity instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(MobEffects.POISON, POISON_DURATION, 0));
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // SEGMENT must be registered here, or the setValue calls and the default state in the
        // constructor would have no such property.
        builder.add(SEGMENT);
    }

    public enum Segment implements StringRepresentable {
        BOTTOM("bottom"),
        MIDDLE("middle"),
        TOP("top");

        private final String name;

        Segment(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }
}
