// Stand-in for the game's Goal: a mob behaviour with the control flags it claims.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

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
    @Override public String toString() { return getClass().getSimpleName(); }
}
