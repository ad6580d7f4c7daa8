package dev.calnolia.worldgen;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class ModTreeFeatures {
    /**
     * A concurrent map, so callers on different threads share one grower per name.
     */
    private static final Map<String, TreeGrower> GROWERS = new ConcurrentHashMap<>();

    public static ResourceKey<ConfiguredFeature<?, ?>> configuredTree(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.fromNamespaceAndPath("calnolia", name + "_tree"));
    }

    public static TreeGrower grower(String name) {
        // Only the plain tree slot is set, to calnolia:<name>_tree, and the other two stay
        // empty. Repeat calls return the cached grower.
        return GROWERS.computeIfAbsent(name, ignored -> new TreeGrower("calnolia:" + name, Optional.empty(), Optional.of(configuredTree(name)), Optional.empty()));
    }

    private ModTreeFeatures() {}
}
