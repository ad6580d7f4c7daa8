// Stand-in for Minecraft's TreeFeature (minecraft:tree): a straight trunk with a rounded leaf crown.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.feature.configurations.*;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature() { super(TreeConfiguration.CODEC); }
    @Override public boolean place(FeaturePlaceContext<TreeConfiguration> ctx) {
        WorldGenLevel level = ctx.level(); BlockPos base = ctx.origin(); TreeConfiguration c = ctx.config();
        // Height is base_height plus 0 or 1; Minecraft's trunk placers add rolls from
        // height_rand_a and height_rand_b.
        int h = c.height() + ctx.random().nextInt(2);
        if (!level.getBlockState(base.below()).blocksMotion()) return false;
        for (int y = 0; y < h; y++) if (!free(level.getBlockState(base.above(y)))) return false;
        for (int y = h - 3; y <= h; y++) {
            int r = y >= h - 1 ? 1 : 2;
            for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
                if (Math.abs(dx) == r && Math.abs(dz) == r && (r == 1 || ctx.random().nextBoolean())) continue;
                BlockPos p = base.offset(dx, y, dz);
                if (free(level.getBlockState(p))) level.setBlock(p, c.foliage(), 2);
            }
        }
        for (int y = 0; y < h; y++) level.setBlock(base.above(y), c.trunk(), 2);
        return true;
    }
    private static boolean free(BlockState s) { return s.isAir() || s.canBeReplaced(); }
}
