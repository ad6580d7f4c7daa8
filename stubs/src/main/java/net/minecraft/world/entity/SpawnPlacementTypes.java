// Stand-in for the game's SpawnPlacementTypes: ON_GROUND needs a motion-blocking block below and room for the body.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) -> {
        if (!level.getBlockState(pos.below()).blocksMotion()) return false;
        for (int dy = 0; dy < Math.max(1, Math.ceil(type.getHeight())); dy++)
            if (level.getBlockState(pos.above(dy)).blocksMotion() || !level.getFluidState(pos.above(dy)).isEmpty()) return false;
        return true;
    };
    private SpawnPlacementTypes() {}
}
