// Stand-in for Minecraft's DoorBlock: a two-block door with facing and half.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public DoorBlock(BlockSetType type, Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(HALF, DoubleBlockHalf.LOWER)); }
    /**
     * Only facing and half here; Minecraft's door also has open, hinge and powered.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, HALF); }
}
