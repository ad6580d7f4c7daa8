// Stand-in for the game's GoalSelector: runs goals by priority; a goal starts when its flags are free or held by a lower-priority interruptible goal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private record Wrapped(int priority, Goal goal) {}
    private final List<Wrapped> goals = new ArrayList<>();
    private final Map<Goal.Flag, Wrapped> locks = new EnumMap<>(Goal.Flag.class);
    private final Set<Wrapped> running = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
        goals.sort(Comparator.comparingInt(Wrapped::priority));
    }
    /**
     * The game looks for new goals only every other tick; this checks every tick and ticks each
     * running goal every time, ignoring requiresUpdateEveryTick.
     */
    public void tick() {
        for (Wrapped w : List.copyOf(running)) if (!w.goal.canContinueToUse()) stop(w);
        for (Wrapped w : goals) {
            if (running.contains(w) || !w.goal.getFlags().stream().allMatch(f -> { Wrapped o = locks.get(f); return o == null || o.priority > w.priority && o.goal.isInterruptable(); })
                    || !w.goal.canUse()) continue;
            for (Goal.Flag f : w.goal.getFlags()) { Wrapped o = locks.get(f); if (o != null) stop(o); locks.put(f, w); }
            running.add(w);
            w.goal.start();
        }
        for (Wrapped w : List.copyOf(running)) if (running.contains(w)) w.goal.tick();
    }
    private void stop(Wrapped w) {
        if (!running.remove(w)) return;
        w.goal.stop();
        locks.values().removeIf(o -> o == w);
    }
}
