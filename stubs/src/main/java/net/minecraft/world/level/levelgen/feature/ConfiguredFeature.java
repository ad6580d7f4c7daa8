// Stand-in for Minecraft's ConfiguredFeature: a feature with its config, read from data/<ns>/worldgen/configured_feature.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;

public record ConfiguredFeature<FC, F extends Feature<FC>>(F feature, FC config) {
    /**
     * Passes no ChunkGenerator, which Minecraft's place takes and puts into the
     * FeaturePlaceContext.
     */
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) { return feature.place(new FeaturePlaceContext<>(level, random, origin, config)); }
    /** {"type": feature id, "config": {...}} decoded through the feature's config codec. */
    public static ConfiguredFeature<?, ?> fromJson(JsonObject json) {
        Identifier type = Identifier.parse(json.get("type").getAsString());
        Feature<?> feature = Registry.of(Registries.FEATURE).getValue(type);
        if (feature == null) throw new IllegalStateException("Unknown feature type " + type);
        return of(feature, json.has("config") ? json.get("config") : new JsonObject());
    }
    private static <FC> ConfiguredFeature<FC, Feature<FC>> of(Feature<FC> feature, com.google.gson.JsonElement config) { return new ConfiguredFeature<>(feature, feature.configCodec().fromJson(config)); }
}
