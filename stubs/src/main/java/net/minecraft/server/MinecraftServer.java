// Stand-in for Minecraft's integrated server: the three levels, the players, the command dispatcher and the tick loop; saves to and loads from a world folder.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import com.mojang.authlib.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.server.players.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraftforge.event.*;

public class MinecraftServer {
    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final long seed;
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    /**
     * Call after registration. Reads worldDir/server.json (seed, difficulty) if present; the overworld's biome source is decoded
     * from data/minecraft/dimension/overworld.json; each level then loads its saved state from worldDir/<dimension>/.
     */
    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        WorldgenData.load();
        JsonObject saved = (JsonObject) DimensionDataStorage.readJson(worldDir.resolve("server.json"));
        seed = saved == null ? 3L : saved.get("seed").getAsLong();
        if (saved != null) difficulty = Difficulty.byName(saved.get("difficulty").getAsString());
        JsonObject dim;
        try (var in = MinecraftServer.class.getClassLoader().getResourceAsStream("data/minecraft/dimension/overworld.json")) {
            if (in == null) throw new IllegalStateException("Missing data/minecraft/dimension/overworld.json");
            dim = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) { throw new UncheckedIOException(e); }
        add(Level.OVERWORLD, BiomeSource.CODEC.fromJson(dim.getAsJsonObject("generator").get("biome_source")));
        add(Level.NETHER, new FixedBiomeSource(Biome.holder(Biomes.NETHER_WASTES)));
        add(Level.END, new FixedBiomeSource(Biome.holder(Biomes.THE_END)));
        levels.values().forEach(ServerLevel::load);
    }
    private void add(ResourceKey<Level> key, BiomeSource source) { levels.put(key, new ServerLevel(this, key, source, seed, worldDir.resolve(key.identifier().getPath()))); }

    public java.util.List<String> levelKeys() { return levels.keySet().stream().map(k -> k.identifier().toString()).toList(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, overworld(), null, 4); }

    /** Adds the named player: read back from worldDir/players/<name>.json, or new at the overworld surface at 0, 0. */
    public ServerPlayer login(String name) {
        JsonObject saved = (JsonObject) DimensionDataStorage.readJson(worldDir.resolve("players/" + name + ".json"));
        ServerLevel level = saved != null && saved.has("Dimension") ? levels.get(ResourceKey.create(Registries.DIMENSION, Identifier.parse(saved.get("Dimension").getAsString()))) : overworld();
        ServerPlayer player = new ServerPlayer(this, level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        if (saved != null) player.load(TagValueInput.create((CompoundTag) NbtJson.fromJson(saved)));
        else player.snapTo(0.5, overworld().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5, 0, 0);
        level.addFreshEntity(player);
        playerList.getPlayers().add(player);
        return player;
    }
    /** Saves the player to worldDir/players/<name>.json and takes it out of its level and the list. */
    public void logout(ServerPlayer player) {
        player = player(player);
        TagValueOutput out = TagValueOutput.create();
        player.save(out);
        out.putString("Dimension", player.level().dimension().identifier().toString());
        DimensionDataStorage.writeJson(worldDir.resolve("players/" + player.getGameProfile().name() + ".json"), NbtJson.toJson(out.buildResult()));
        player.level().removeEntity(player);
        playerList.getPlayers().remove(player);
    }
    /** The current player object of that profile (respawning replaces it). */
    public ServerPlayer player(ServerPlayer player) {
        for (ServerPlayer p : playerList.getPlayers()) if (p.getGameProfile().equals(player.getGameProfile())) return p;
        return player;
    }
    /** Moves the player to the same x, z in the level, on the first floor with two free blocks above (from the bottom up). */
    public ServerPlayer changeDimension(ServerPlayer player, ServerLevel dest) {
        BlockPos at = player.blockPosition();
        int y = dest.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, at.getX(), at.getZ());
        // Under the nether's roof: the lowest open space; elsewhere the surface.
        if (dest.dimension() == Level.NETHER) for (int v = dest.getMinY() + 1; v < dest.getMaxY() - 1; v++) {
            BlockPos p = new BlockPos(at.getX(), v, at.getZ());
            if (dest.getBlockState(p.below()).blocksMotion() && dest.getBlockState(p).isAir() && dest.getBlockState(p.above()).isAir()) { y = v; break; }
        }
        return player.changeDimension(dest, at.getX() + 0.5, y, at.getZ() + 0.5);
    }
    public void stop() { save(); }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public int getTickCount() { return tickCount; }
    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    /** One server tick: every level ticks, then TickEvent.ServerTickEvent.Post is posted. */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(this));
    }

    /** Writes server.json and every level (saved data, time, weather, entities except players, edited blocks). */
    public void save() {
        JsonObject o = new JsonObject();
        o.addProperty("seed", seed); o.addProperty("difficulty", difficulty.getKey());
        DimensionDataStorage.writeJson(worldDir.resolve("server.json"), o);
        levels.values().forEach(ServerLevel::save);
    }
}
