// Stand-in for GeckoLib's animation sequence: the animation names to play in order.
package software.bernie.geckolib.animation;

import java.util.*;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();
    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenPlay(String animation) { stages.add(animation); return this; }
    @Override public String toString() { return String.join(" > ", stages); }
}
