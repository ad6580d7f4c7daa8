// Stand-in for the game's WaterAvoidingRandomStrollGoal: now and then walks to a random dry spot within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private int ticks;
    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) { this.mob = mob; this.speed = speed; setFlags(EnumSet.of(Flag.MOVE)); }
    @Override public boolean canUse() {
        if (mob.getTarget() != null || mob.getRandom().nextInt(120) != 0) return false;
        // Unlike the game, which also picks spots a few blocks up or down, the chosen spot keeps
        // the mob's own y.
        BlockPos p = mob.blockPosition().offset(mob.getRandom().nextInt(21) - 10, 0, mob.getRandom().nextInt(21) - 10);
        if (!mob.level().getFluidState(p).isEmpty()) return false;
        ticks = 0;
        return mob.getNavigation().moveTo(p.getX() + 0.5, p.getY(), p.getZ() + 0.5, speed);
    }
    @Override public boolean canContinueToUse() { return !mob.getNavigation().isDone() && ++ticks < 200; }
    @Override public void stop() { mob.getNavigation().stop(); }
}
