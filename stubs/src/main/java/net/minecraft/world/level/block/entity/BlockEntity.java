// Stand-in for Minecraft's BlockEntity: extra data kept at one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockPos pos; private final BlockState state; private boolean changed;
    protected BlockEntity(BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }
    public BlockPos getBlockPos() { return pos; }
    public BlockState getBlockState() { return state; }
    public void setChanged() { changed = true; }
    public boolean isChanged() { return changed; }
}
