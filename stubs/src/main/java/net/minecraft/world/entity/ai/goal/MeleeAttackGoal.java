// Stand-in for the game's MeleeAttackGoal: walks to the target and hits it when in reach, once every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private final boolean followUnseen;
    private int cooldown;
    public MeleeAttackGoal(Mob mob, double speed, boolean followUnseen) { this.mob = mob; this.speed = speed; this.followUnseen = followUnseen; setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
    @Override public boolean canUse() { return attackable(mob.getTarget()); }
    @Override public boolean canContinueToUse() { return canUse() && (followUnseen || mob.getSensing().hasLineOfSight(mob.getTarget()) || !mob.getNavigation().isDone()); }
    @Override public void start() { mob.getNavigation().moveTo(mob.getTarget(), speed); cooldown = 0; }
    @Override public void stop() { mob.getNavigation().stop(); }
    @Override public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        mob.getLookControl().setLookAt(t, 30.0F, 30.0F);
        // The game recomputes the path only every few ticks; this stub calls moveTo on every tick.
        mob.getNavigation().moveTo(t, speed);
        cooldown = Math.max(0, cooldown - 1);
        double reach = mob.getBbWidth() * 2.0F * mob.getBbWidth() * 2.0F + t.getBbWidth();
        if (cooldown == 0 && mob.distanceToSqr(t) <= reach && mob.getSensing().hasLineOfSight(t) && mob.level() instanceof ServerLevel sl) {
            cooldown = 20;
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(sl, t);
        }
    }
}
