// Stand-in for GeckoLib's animation controller: a triggered animation plays until stopped, otherwise the handler picks one.
package software.bernie.geckolib.animation;

import java.util.*;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animation.object.PlayState;

public class AnimationController<T> {
    public interface AnimationStateHandler<T> { PlayState handle(AnimationState<T> state); }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    private String triggered;

    /**
     * transitionTicks is ignored here; in GeckoLib it sets how many ticks the controller blends
     * between animations.
     */
    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) { this.name = name; this.handler = handler; }
    public String getName() { return name; }
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) { triggerable.put(name, animation); return this; }
    public void trigger(String animation) { if (triggerable.containsKey(animation)) triggered = animation; }
    public void stopTriggered(String animation) { if (animation.equals(triggered)) triggered = null; }

    @SuppressWarnings("unchecked")
    public String playing(Object animatable) {
        if (triggered != null) return String.valueOf(triggerable.get(triggered));
        boolean moving = animatable instanceof Entity e && (e.getDeltaMovement().x * e.getDeltaMovement().x + e.getDeltaMovement().z * e.getDeltaMovement().z) > 1.0E-6D;
        AnimationState<T> state = new AnimationState<>((T) animatable, moving);
        return handler.handle(state) == PlayState.CONTINUE && state.animation != null ? state.animation.toString() : "-";
    }
}
