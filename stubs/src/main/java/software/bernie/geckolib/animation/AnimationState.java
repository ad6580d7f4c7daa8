// Stand-in for GeckoLib's animation state: what a controller's handler sees (the entity, whether it moves) and picks.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animation.object.PlayState;

public final class AnimationState<T> {
    private final T animatable;
    private final boolean moving;
    RawAnimation animation;

    AnimationState(T animatable, boolean moving) { this.animatable = animatable; this.moving = moving; }
    public T getAnimatable() { return animatable; }
    public boolean isMoving() { return moving; }
    public PlayState setAndContinue(RawAnimation animation) { this.animation = animation; return PlayState.CONTINUE; }
}
