// Stand-in for the game's RandomLookAroundGoal: sometimes turns to a random direction for a second.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private int time;
    public RandomLookAroundGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
    @Override public boolean canUse() { return mob.getRandom().nextFloat() < 0.02F; }
    @Override public boolean canContinueToUse() { return time > 0; }
    @Override public void start() { time = 20 + mob.getRandom().nextInt(20); mob.setYRot(mob.getRandom().nextFloat() * 360.0F - 180.0F); }
    @Override public void tick() { time--; }
}
