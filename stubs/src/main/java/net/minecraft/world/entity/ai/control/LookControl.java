// Stand-in for the game's LookControl: turns the mob's head and body to face a point at once.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity e, float yMax, float xMax) { setLookAt(e.getX(), e.getEyeY(), e.getZ()); }
    public void setLookAt(double x, double y, double z) {
        double dx = x - mob.getX(), dy = y - mob.getEyeY(), dz = z - mob.getZ();
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        mob.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
