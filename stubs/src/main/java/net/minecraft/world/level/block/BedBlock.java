// Stand-in for Minecraft's BedBlock: a two-part bed with facing.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class BedBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;
    public BedBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(PART, BedPart.FOOT)); }
    /**
     * Defines no OCCUPIED property, unlike the game's beds.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, PART); }
}
