/*
 * Runs one combat ability against a player target in three phases. During the windup the mob
 * stands still, faces the target and shows a telegraph each tick. Once the windup ends the ability
 * executes exactly once, and a recovery period then runs out the remaining ticks. canUse picks the
 * target and ability, start resets the counters and notifies the mob, tick drives the phases, and
 * stop clears all per-run state.
 */
package dev.calnolia.entity.ai;

import dev.calnolia.entity.HorrorAbility;
import dev.calnolia.entity.HorrorCombatAbilities;
import dev.calnolia.entity.HorrorMob;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Holds the mob in place while its ability is telegraphed during the windup, then executes it.
 */
public final class HorrorAbilityGoal extends Goal {
    private final HorrorMob mob;
    private LivingEntity target;
    private HorrorAbility ability;
    private int elapsedTicks;
    private boolean executed;

    public HorrorAbilityGoal(HorrorMob mob) {
        this.mob = mob;
        // Claiming MOVE and LOOK stops other goals with those flags from running at the same time,
        // so nothing else paths or turns the mob during the ability.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity candidate = this.mob.getTarget();
        if (!(candidate instanceof Player player) || !candidate.isAlive()
                || player.isCreative() || player.isSpectator() || !this.mob.isAbilityReady()) {
            return false;
        }
        HorrorAbility candidateAbility = this.mob.kind().ability();
        if (!candidateAbility.acceptsDistance(this.mob.distanceToSqr(candidate))
                || !this.mob.getSensing().hasLineOfSight(candidate)
                || this.mob.getRandom().nextInt(8) != 0) return false;
        this.target = candidate;
        this.ability = candidateAbility;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Because && binds tighter than ||, the target must stay alive, in range and in sight
        // until execution, and after that only the tick limit matters. With windupTicks 20 and
        // recoveryTicks 10, the ability fires when elapsedTicks reaches 20, and the goal holds
        // while elapsedTicks is at most 30.
        return this.target != null && (this.executed || this.target.isAlive()
                && this.ability.acceptsDistance(this.mob.distanceToSqr(this.target))
                && this.mob.getSensing().hasLineOfSight(this.target))
                && this.elapsedTicks <= this.ability.windupTicks() + this.ability.recoveryTicks();
    }

    @Override
    public void start() {
        this.elapsedTicks = 0;
        this.executed = false;
        this.mob.getNavigation().stop();
        this.mob.beginAbility(this.ability.cooldownTicks());
    }

    @Override
    public void stop() {
        // Runs on any interruption too, so a windup cut short by lost sight ends without
        // executing.
        this.mob.endAbility();
        this.target = null;
        this.ability = null;
        this.elapsedTicks = 0;
        this.executed = false;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.elapsedTicks++;
        // Navigation is stopped every tick, not only in start, so the mob stays rooted even if
        // another path is set.
        this.mob.getNavigation().stop();
        this.mob.getLookControl().setLookAt(this.target, 35.0F, 35.0F);
        if (!(this.mob.level() instanceof ServerLevel level)) return;
        HorrorCombatAbilities.telegraph(level, this.mob, this.target, this.ability, this.elapsedTicks);
        // The executed flag keeps execute to a single call, while telegraph keeps running through
        // the recovery.
        if (!this.executed && this.elapsedTicks >= this.ability.windupTicks()) {
            this.executed = true;
            HorrorCombatAbilities.execute(level, this.mob, this.target, this.ability);
        }
    }
}
