package dev.calnolia.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class ModFeatures {
    /**
     * Placed keys use a plural suffix: "emberwood" gives calnolia:emberwood_trees, unlike the
     * configured "_tree".
     */
    public static ResourceKey<PlacedFeature> placedTree(String name) { return ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("calnolia", name + "_trees")); }
    private ModFeatures() {}
}
