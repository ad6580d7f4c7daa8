// Stand-in for the game's HurtByTargetGoal: targets whoever last hurt the mob, optionally alerting same-class mobs nearby.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final Mob mob;
    private boolean alertOthers;
    private int seenTimestamp;
    public HurtByTargetGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.TARGET)); }
    public HurtByTargetGoal setAlertOthers() { alertOthers = true; return this; }
    @Override public boolean canUse() {
        LivingEntity a = mob.getLastHurtByMob();
        return mob.getLastHurtByMobTimestamp() != seenTimestamp && attackable(a);
    }
    /**
     * The game's target goals also drop a target left unseen for too long; this keeps it for as
     * long as it is attackable and within follow range.
     */
    @Override public boolean canContinueToUse() { return attackableInRange(mob, mob.getTarget()); }
    @Override public void start() {
        LivingEntity a = mob.getLastHurtByMob();
        seenTimestamp = mob.getLastHurtByMobTimestamp();
        mob.setTarget(a);
        if (!alertOthers) return;
        double r = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().inflate(r, 10, r), o -> o != mob && o.getTarget() == null && o != a))
            other.setTarget(a);
    }
    @Override public void stop() { mob.setTarget(null); }
}
