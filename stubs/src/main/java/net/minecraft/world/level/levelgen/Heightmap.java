// Stand-in for Minecraft's Heightmap: which blocks count as the top of a column.
package net.minecraft.world.level.levelgen;

import java.util.function.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.*;

public final class Heightmap {
    private Heightmap() {}
    /**
     * Lacks Minecraft's OCEAN_FLOOR_WG and OCEAN_FLOOR types.
     */
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()), WORLD_SURFACE(s -> !s.isAir()),
        MOTION_BLOCKING(s -> s.blocksMotion() || !s.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || !s.getFluidState().isEmpty()) && !s.is(BlockTags.LEAVES));
        private final Predicate<BlockState> opaque;
        Types(Predicate<BlockState> opaque) { this.opaque = opaque; }
        public boolean isOpaque(BlockState state) { return opaque.test(state); }
    }
}
