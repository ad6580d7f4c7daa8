// Stand-in for the game's BlockItem: using it on a block places its block (placement state, survival, setPlacedBy).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; }
    @Override public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        if (!ctx.getLevel().getBlockState(ctx.getClickedPos()).canBeReplaced(ctx)) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(ctx);
        // Unlike the game's BlockItem, entities standing in the spot do not block placement here;
        // only survival is checked.
        if (state == null || !state.canSurvive(ctx.getLevel(), ctx.getClickedPos())) return InteractionResult.FAIL;
        ctx.getLevel().setBlock(ctx.getClickedPos(), state, Block.UPDATE_ALL);
        block.setPlacedBy(ctx.getLevel(), ctx.getClickedPos(), state, ctx.getPlayer(), ctx.getItemInHand());
        if (!ctx.getPlayer().isCreative()) ctx.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
