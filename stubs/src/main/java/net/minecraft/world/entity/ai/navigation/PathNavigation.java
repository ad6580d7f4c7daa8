// Stand-in for the game's PathNavigation: walks the mob in a straight line to a point or entity, jumping when blocked.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private Entity follow;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }
    /**
     * Always returns true here; the game's moveTo returns false when no path to the point can be
     * found.
     */
    public boolean moveTo(double x, double y, double z, double speed) { goal = new Vec3(x, y, z); follow = null; this.speed = speed; return true; }
    public boolean moveTo(Entity e, double speed) { follow = e; goal = e.position(); this.speed = speed; return true; }
    public void stop() { goal = null; follow = null; }
    public boolean isDone() { return goal == null; }
    public void tick() {
        if (follow != null) goal = follow.position();
        if (goal == null) return;
        Vec3 d = goal.subtract(mob.position());
        double h = Math.sqrt(d.x * d.x + d.z * d.z);
        if (h < (follow != null ? 0.5 : 1.0)) { stop(); return; }
        double v = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed * 0.45;
        Vec3 m = mob.getDeltaMovement();
        mob.setDeltaMovement(d.x / h * v, mob.horizontalCollision && mob.onGround() ? 0.42 : m.y, d.z / h * v);
        mob.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
    }
}
