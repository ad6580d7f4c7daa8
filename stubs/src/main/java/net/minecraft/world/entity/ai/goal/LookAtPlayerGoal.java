// Stand-in for the game's LookAtPlayerGoal: sometimes watches the nearest entity of a class within range for a while.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> type;
    private final float range;
    private LivingEntity look;
    private int time;
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) { this.mob = mob; this.type = type; this.range = range; setFlags(EnumSet.of(Flag.LOOK)); }
    /**
     * Unlike the game, which looks at the mob's current target when it has one, this always picks
     * the nearest entity of the class.
     */
    @Override public boolean canUse() {
        if (mob.getRandom().nextFloat() >= 0.02F) return false;
        look = mob.level().getEntitiesOfClass(type, mob.getBoundingBox().inflate(range), e -> e != mob && e.isAlive() && mob.distanceToSqr(e) <= range * range)
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return look != null;
    }
    @Override public boolean canContinueToUse() { return look.isAlive() && mob.distanceToSqr(look) <= range * range && time > 0; }
    @Override public void start() { time = 40 + mob.getRandom().nextInt(40); }
    @Override public void tick() { time--; mob.getLookControl().setLookAt(look, 10.0F, 10.0F); }
}
