// Stand-in for the client's block colour table: the tint function per block, asked by the launcher's `block` verb.
package net.minecraft.client.color.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockColor> colors = new HashMap<>();

    public void register(BlockColor color, Block... blocks) { for (Block b : blocks) colors.put(b, color); }
    /** The tint of the block at pos, or -1 when its block has no tint function. */
    public int getColor(BlockState state, Level level, BlockPos pos, int tintIndex) {
        BlockColor color = colors.get(state.getBlock());
        return color == null ? -1 : color.getColor(state, level, pos, tintIndex);
    }
}
