// Stand-in for Minecraft's SaplingBlock: a bush that, on random ticks in light, grows through two stages into its tree.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.grower.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Unlike the game's sapling, this stub is not bonemealable, so only random ticks advance it.
 */
public class SaplingBlock extends BushBlock {
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE;
    public final TreeGrower treeGrower;
    public SaplingBlock(TreeGrower treeGrower, Properties properties) { super(properties); this.treeGrower = treeGrower; }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(STAGE); }
    @Override protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.getMaxLocalRawBrightness(pos.above()) < 9 || random.nextInt(7) != 0) return;
        if (state.getValue(STAGE) == 0) level.setBlock(pos, state.setValue(STAGE, 1), 4);
        else treeGrower.growTree(level, pos, state, random);
    }
}
