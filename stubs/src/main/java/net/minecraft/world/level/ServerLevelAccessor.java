// Stand-in for Minecraft's ServerLevelAccessor: a server-side world view that can change blocks and name its ServerLevel.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor extends LevelReader, ScheduledTickAccess {
    ServerLevel getLevel();
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);
}
