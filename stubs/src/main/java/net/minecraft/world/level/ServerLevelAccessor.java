// Stand-in for Minecraft's ServerLevelAccessor: a server-side world view that can change blocks and name its ServerLevel.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.state.*;

public interface ServerLevelAccessor extends LevelReader, ScheduledTickAccess {
    ServerLevel getLevel();
    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
