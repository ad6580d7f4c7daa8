// Stand-in for GeckoLib's per-entity animation cache: registers the entity's controllers on first use; prints what each plays.
package software.bernie.geckolib.animatable.instance;

import java.util.Optional;
import java.util.stream.Collectors;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private AnimatableManager.ControllerRegistrar controllers;

    public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

    private AnimatableManager.ControllerRegistrar controllers() {
        if (controllers == null) { controllers = new AnimatableManager.ControllerRegistrar(); animatable.registerControllers(controllers); }
        return controllers;
    }
    public Optional<AnimationController<?>> controller(String name) { return Optional.ofNullable(controllers().controllers.get(name)); }

    /** Each controller with the animation it plays now, e.g. "walk_idle=move.walk, ability=attack.special". */
    @Override public String toString() {
        return controllers().controllers.values().stream().map(c -> c.getName() + "=" + c.playing(animatable)).collect(Collectors.joining(", "));
    }
}
