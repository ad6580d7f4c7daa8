// Stand-in for the game's FeatureFlags: only the default flag set.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet();
    private FeatureFlags() {}
}
