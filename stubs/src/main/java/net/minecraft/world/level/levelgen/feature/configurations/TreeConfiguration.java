// Stand-in for Minecraft's TreeConfiguration, cut down: trunk and foliage block ids and trunk height.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public record TreeConfiguration(Block trunk, Block foliage, int height) {
    public static final Codec<TreeConfiguration> CODEC = new Codec<>() {
        public JsonElement toJson(TreeConfiguration c) {
            JsonObject o = new JsonObject();
            o.addProperty("trunk", c.trunk.id().toString()); o.addProperty("foliage", c.foliage.id().toString()); o.addProperty("height", c.height);
            return o;
        }
        public TreeConfiguration fromJson(JsonElement j) {
            JsonObject o = j.getAsJsonObject();
            return new TreeConfiguration(block(o, "trunk"), block(o, "foliage"), o.has("height") ? o.get("height").getAsInt() : 5);
        }
    };
    private static Block block(JsonObject o, String key) {
        Block b = Registry.of(Registries.BLOCK).getValue(Identifier.parse(o.get(key).getAsString()));
        if (b == null) throw new IllegalStateException("Unknown block " + o.get(key));
        return b;
    }
}
