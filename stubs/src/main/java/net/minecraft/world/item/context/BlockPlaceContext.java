// Stand-in for the game's BlockPlaceContext: where a block would go (the clicked block if replaceable, else the face's neighbour).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos target;

    public BlockPlaceContext(UseOnContext c) {
        super(c.getPlayer(), c.getHand(), c.hitResult());
        target = c.getLevel().getBlockState(c.getClickedPos()).canBeReplaced() ? c.getClickedPos() : c.getClickedPos().relative(c.getClickedFace());
    }
    @Override public BlockPos getClickedPos() { return target; }
}
