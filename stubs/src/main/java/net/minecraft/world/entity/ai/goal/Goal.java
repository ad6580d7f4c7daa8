// Stand-in for the game's Goal: a mob behaviour with the control flags it claims.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public boolean isInterruptable() { return true; }
    public void start() {}
    public void stop() {}
    public boolean requiresUpdateEveryTick() { return false; }
    public void tick() {}
    public void setFlags(EnumSet<Flag> f) { flags.clear(); flags.addAll(f); }
    public EnumSet<Flag> getFlags() { return flags; }
    /** A live target that is not a creative or spectating player. */
    protected static boolean attackable(LivingEntity t) { return t != null && t.isAlive() && !(t instanceof Player p && (p.isCreative() || p.isSpectator())); }
    /** An attackable target within the mob's follow range. */
    protected static boolean attackableInRange(Mob mob, LivingEntity t) {
        double r = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return attackable(t) && mob.distanceToSqr(t) <= r * r;
    }
    @Override public String toString() { return getClass().getSimpleName(); }
}
