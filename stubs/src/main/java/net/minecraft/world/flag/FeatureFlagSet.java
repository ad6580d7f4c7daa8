// Stand-in for the game's FeatureFlagSet: the feature flags a registered thing needs (always enabled here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
