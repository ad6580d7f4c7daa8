/*
 * Moves two aerial kinds and two aquatic kinds toward their target by writing velocity directly
 * instead of pathfinding. canUse picks a mode from the kind and the situation, start and stop
 * switch gravity for aerial runs, and tick blends the current velocity with a fixed-speed pull
 * toward the target each tick. The mode field is only set between a successful canUse and the next
 * stop.
 */
package dev.calnolia.entity.ai;

import dev.calnolia.entity.HorrorKind;
import dev.calnolia.entity.HorrorMob;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Flies the aerial kinds toward a point above their target and swims the aquatic kinds straight at it.
 */
public final class HorrorMobilityGoal extends Goal {
    private final HorrorMob mob;
    private LivingEntity target;
    private Mode mode;

    public HorrorMobilityGoal(HorrorMob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = this.mob.getTarget();
        if (this.target == null || !this.target.isAlive()) return false;
        HorrorKind kind = this.mob.kind();
        // Aerial kinds take over only beyond 4 blocks (16 squared).
        if ((kind == HorrorKind.SCARLET_RAZORBEAK || kind == HorrorKind.SKYTALON_HUNTER)
                && this.mob.distanceToSqr(this.target) > 16.0D) {
            this.mode = Mode.AERIAL;
            return true;
        }
        // Aquatic kinds act at any distance, but only while in water or another swimmable fluid.
        if ((kind == HorrorKind.DROWNED_WATCHER || kind == HorrorKind.TIDECLAW_STALKER)
                && this.mob.isInWaterOrSwimmable()) {
            this.mode = Mode.AQUATIC;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.target == null || !this.target.isAlive()) return false;
        // Aerial runs continue down to 3.5 blocks (12.25 squared). Starting at 4 blocks but
        // stopping at 3.5 keeps the goal from toggling on and off at a single boundary.
        return this.mode == Mode.AERIAL ? this.mob.distanceToSqr(this.target) > 12.25D
                : this.mob.isInWaterOrSwimmable();
    }

    @Override
    public void start() {
        this.mob.getNavigation().stop();
        if (this.mode == Mode.AERIAL) {
            this.mob.setNoGravity(true);
            // A grounded flyer gets an upward kick so it leaves the ground instead of sliding
            // along it.
            if (this.mob.onGround()) {
                this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(0.0D, 0.62D, 0.0D));
            }
        }
    }

    @Override
    public void stop() {
        if (this.mode == Mode.AERIAL) {
            this.mob.setNoGravity(false);
            // Clearing the fall distance here means the drop after gravity returns is counted only
            // from this point.
            this.mob.resetFallDistance();
        }
        this.target = null;
        this.mode = null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.mob.getNavigation().stop();
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        if (this.mode == Mode.AERIAL) {
            // The aim point is 2.7 blocks above the target's feet, so the flyer hovers overhead
            // rather than colliding with it.
            Vec3 destination = this.target.position().add(0.0D, 2.7D, 0.0D);
            Vec3 desired = destination.subtract(this.mob.position());
            // Within 0.1 block the direction is too small to normalize reliably, so the velocity
            // is left unchanged.
            if (desired.lengthSqr() > 0.01D) {
                desired = desired.normalize().scale(0.31D);
                // Each tick keeps 72% of the old velocity and adds 0.31 toward the goal, which
                // settles at a speed of about 0.31 / 0.28 ≈ 1.11 blocks per tick.
                this.mob.setDeltaMovement(this.mob.getDeltaMovement().scale(0.72D).add(desired));
            }
            this.mob.resetFallDistance();
            return;
        }
        Vec3 desired = this.target.getEyePosition().subtract(this.mob.getEyePosition());
        if (desired.lengthSqr() > 0.01D) {
            desired = desired.normalize().scale(0.18D);
            // Water uses 0.68 damping and a 0.18 pull, which settles at 0.18 / 0.32 ≈ 0.56 blocks
            // per tick. Gravity stays on in this mode.
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().scale(0.68D).add(desired));
        }
    }

    private enum Mode {
        AERIAL,
        AQUATIC
    }
}
