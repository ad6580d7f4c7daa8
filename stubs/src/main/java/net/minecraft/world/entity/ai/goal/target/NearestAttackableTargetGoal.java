// Stand-in for the game's NearestAttackableTargetGoal: targets the nearest entity of a class within follow range (seen, if asked).
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private final boolean mustSee;
    private T found;
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this.mob = mob; this.type = type; this.mustSee = mustSee; setFlags(EnumSet.of(Flag.TARGET)); }
    private boolean valid(LivingEntity e) { return e != mob && attackableInRange(mob, e) && (!mustSee || mob.getSensing().hasLineOfSight(e)); }
    @Override public boolean canUse() {
        if (mob.getRandom().nextInt(10) != 0) return false;
        double r = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        found = mob.level().getEntitiesOfClass(type, mob.getBoundingBox().inflate(r, 4, r), this::valid).stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return found != null;
    }
    /**
     * Only range and attackability are rechecked here; the game's target goal also drops a target
     * that has stayed out of sight too long.
     */
    @Override public boolean canContinueToUse() { return attackableInRange(mob, mob.getTarget()); }
    @Override public void start() { mob.setTarget(found); }
    @Override public void stop() { mob.setTarget(null); }
}
