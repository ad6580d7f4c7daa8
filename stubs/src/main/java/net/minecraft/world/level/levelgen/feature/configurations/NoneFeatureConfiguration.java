// Stand-in for Minecraft's NoneFeatureConfiguration: the empty feature config ({}).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.*;
import com.mojang.serialization.*;

public final class NoneFeatureConfiguration {
    public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
    public static final Codec<NoneFeatureConfiguration> CODEC = new Codec<>() {
        public JsonElement toJson(NoneFeatureConfiguration v) { return new JsonObject(); }
        public NoneFeatureConfiguration fromJson(JsonElement j) { return INSTANCE; }
    };
    private NoneFeatureConfiguration() {}
}
