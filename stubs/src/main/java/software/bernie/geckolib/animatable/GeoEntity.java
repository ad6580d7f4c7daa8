// Stand-in for GeckoLib's animated entity: registers its controllers; triggered animations are recorded per controller.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;

public interface GeoEntity {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
    AnimatableInstanceCache getAnimatableInstanceCache();
    /**
     * The trigger goes straight to the cached controller here, while GeckoLib sends server-side
     * calls on to clients.
     */
    default void triggerAnim(String controller, String animation) { getAnimatableInstanceCache().controller(controller).ifPresent(c -> c.trigger(animation)); }
    default void stopTriggeredAnim(String controller, String animation) { getAnimatableInstanceCache().controller(controller).ifPresent(c -> c.stopTriggered(animation)); }
}
