// Stand-in for the game's HurtByTargetGoal: targets whoever last hurt the mob, optionally alerting same-class mobs nearby.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class HurtByTargetGoal extends Goal {
    private final Mob mob;
    private boolean alertOthers;
    private int seenTimestamp;
    public HurtByTargetGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.TARGET)); }
    public HurtByTargetGoal setAlertOthers() { alertOthers = true; return this; }
    @Override public boolean canUse() {
        LivingEntity a = mob.getLastHurtByMob();
        return a != null && mob.getLastHurtByMobTimestamp() != seenTimestamp && valid(a);
    }
    private boolean valid(LivingEntity a) { return a.isAlive() && !(a instanceof Player p && (p.isCreative() || p.isSpectator())); }
    @Override public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget();
        double r = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return t != null && valid(t) && mob.distanceToSqr(t) <= r * r;
    }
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
