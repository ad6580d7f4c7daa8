// Stand-in for Minecraft's TreeConfiguration (minecraft:tree): of the game's config it reads only the trunk and foliage provider states and the trunk placer's base height.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public record TreeConfiguration(BlockState trunk, BlockState foliage, int height) {
    public static final Codec<TreeConfiguration> CODEC = new Codec<>() {
        // Writes no trunk_placer type, foliage_placer or minimum_size, all of which Minecraft's
        // tree codec requires.
        public JsonElement toJson(TreeConfiguration c) {
            JsonObject o = new JsonObject(), placer = new JsonObject();
            o.add("trunk_provider", provider(c.trunk)); o.add("foliage_provider", provider(c.foliage));
            placer.addProperty("base_height", c.height); o.add("trunk_placer", placer);
            return o;
        }
        public TreeConfiguration fromJson(JsonElement j) {
            JsonObject o = j.getAsJsonObject();
            return new TreeConfiguration(state(o, "trunk_provider"), state(o, "foliage_provider"), o.getAsJsonObject("trunk_placer").get("base_height").getAsInt());
        }
    };
    /** A simple_state_provider's {"Name": id, "Properties": {name: value}} as a block state; throws on an unknown block or value. */
    private static BlockState state(JsonObject o, String provider) {
        // The provider type is not checked, so each provider is read as a simple_state_provider,
        // though Minecraft also has weighted ones.
        JsonObject s = o.getAsJsonObject(provider).getAsJsonObject("state");
        StringBuilder text = new StringBuilder(s.get("Name").getAsString());
        if (s.has("Properties")) s.getAsJsonObject("Properties").entrySet().forEach(e -> text.append(text.indexOf("[") < 0 ? "[" : ",").append(e.getKey()).append('=').append(e.getValue().getAsString()));
        return BlockState.parse(text.append(text.indexOf("[") < 0 ? "" : "]").toString());
    }
    private static JsonObject provider(BlockState state) {
        JsonObject p = new JsonObject(), s = new JsonObject(), props = new JsonObject();
        s.addProperty("Name", state.getBlock().id().toString());
        for (Property<?> q : state.getBlock().getStateDefinition().getProperties()) props.addProperty(q.getName(), q.nameOf(state.getValue(q)));
        if (!props.isEmpty()) s.add("Properties", props);
        p.addProperty("type", "minecraft:simple_state_provider"); p.add("state", s);
        return p;
    }
}
