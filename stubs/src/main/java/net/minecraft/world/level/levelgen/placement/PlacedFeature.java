// Stand-in for Minecraft's PlacedFeature: a configured feature with placement rules, read from data/<ns>/worldgen/placed_feature.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.feature.*;

/** Placement modifiers are not read; the stand-in places once at the given origin. */
public record PlacedFeature(Identifier feature) {
    public static PlacedFeature fromJson(JsonObject json) { return new PlacedFeature(Identifier.parse(json.get("feature").getAsString())); }
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        ConfiguredFeature<?, ?> configured = Registry.of(Registries.CONFIGURED_FEATURE).getValue(feature);
        if (configured == null) throw new IllegalStateException("Unknown configured feature " + feature);
        return configured.place(level, random, origin);
    }
}
