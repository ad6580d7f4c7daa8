// Stand-in for Minecraft's LanternBlock: a lantern standing or hanging.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;
    public LanternBlock(Properties properties) { super(properties); }
    /**
     * Minecraft's lantern also has a waterlogged property.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HANGING); }
}
