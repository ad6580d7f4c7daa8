// Stand-in for GeckoLib's animation manager: the registrar collects controllers by name.
package software.bernie.geckolib.animatable.manager;

import java.util.*;
import software.bernie.geckolib.animation.AnimationController;

public final class AnimatableManager {
    public static final class ControllerRegistrar {
        public final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();
        public ControllerRegistrar add(AnimationController<?> controller) { controllers.put(controller.getName(), controller); return this; }
    }
}
