// Stand-in for GeckoLib's stock animations and controllers: walk/idle by movement, attack strike while swinging.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.animation.*;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.animation.object.PlayState;

public final class DefaultAnimations {
    public static final RawAnimation WALK = RawAnimation.begin().thenPlay("move.walk");
    public static final RawAnimation IDLE = RawAnimation.begin().thenPlay("misc.idle");
    public static final RawAnimation ATTACK_STRIKE = RawAnimation.begin().thenPlay("attack.strike");

    public static <T> AnimationController<T> genericWalkIdleController() {
        return new AnimationController<>("walk_idle", 0, state -> state.setAndContinue(state.isMoving() ? WALK : IDLE));
    }
    public static <T> AnimationController<T> genericAttackAnimation(RawAnimation attack) {
        // Stopping does not reset the animation here, unlike GeckoLib, which resets it so the next
        // swing starts over.
        return new AnimationController<>("attack", 5, state -> state.getAnimatable() instanceof LivingEntity e && e.swinging
                ? state.setAndContinue(attack) : PlayState.STOP);
    }
}
