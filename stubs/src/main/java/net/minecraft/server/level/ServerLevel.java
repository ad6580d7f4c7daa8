// Stand-in for Minecraft's ServerLevel: ticks time, weather, entities, tracking and random block ticks; saves its data, entities and edited blocks.
package net.minecraft.server.level;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtJson;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final Path dir;
    private final DimensionDataStorage dataStorage;
    private final Map<Entity, Set<Entity>> tracked = new IdentityHashMap<>();

    /** dir holds this level's data/, entities.json, blocks.json and level.json (see load/save). */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, BiomeSource biomeSource, long seed, Path dir) {
        super(dimension, server, new ChunkGenerator(dimension, biomeSource, seed));
        this.dir = dir;
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
    }
    @Override public ServerLevel getLevel() { return this; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public ChunkGenerator getGenerator() { return data.generator; }
    public List<ServerPlayer> players() { List<ServerPlayer> r = new ArrayList<>(); for (Entity e : data.entities) if (e instanceof ServerPlayer p && !p.isRemoved()) r.add(p); return r; }

    /** Shows count particles around (x, y, z) to the client view, spread by (dx, dy, dz); returns how many were sent. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (data.view == null) return 0;
        for (int i = 0; i < Math.max(1, count); i++) {
            double ox = count == 0 ? 0 : gauss() * dx, oy = count == 0 ? 0 : gauss() * dy, oz = count == 0 ? 0 : gauss() * dz;
            data.view.addParticle(particle, x + ox, y + oy, z + oz, count == 0 ? dx * speed : gauss() * speed, count == 0 ? dy * speed : gauss() * speed, count == 0 ? dz * speed : gauss() * speed);
        }
        return Math.max(1, count);
    }
    private double gauss() { return random.nextDouble() + random.nextDouble() - 1; }

    /** Samples the biome source every horizontalStep blocks in square rings out to radius (and every verticalStep in y, nearest y first); the nearest match of the first ring that has one. */
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> test, BlockPos origin, int radius, int horizontalStep, int verticalStep) {
        ChunkGenerator g = data.generator;
        List<Integer> ys = new ArrayList<>();
        for (int y = getMinY(); y <= getMaxY(); y += verticalStep) ys.add(y);
        ys.sort(Comparator.comparingInt(y -> Math.abs(y - origin.getY())));
        for (int r = 0; r <= radius; r += horizontalStep) {
            Pair<BlockPos, Holder<Biome>> best = null;
            for (int dx = -r; dx <= r; dx += horizontalStep) for (int dz = -r; dz <= r; dz += horizontalStep) {
                if (Math.abs(dx) != r && Math.abs(dz) != r) continue;
                for (int y : ys) {
                    BlockPos p = new BlockPos(origin.getX() + dx, y, origin.getZ() + dz);
                    Holder<Biome> b = g.biomeSource.getNoiseBiome(QuartPos.fromBlock(p.getX()), QuartPos.fromBlock(y), QuartPos.fromBlock(p.getZ()), g.sampler);
                    if (test.test(b)) { if (best == null || p.distSqr(origin) < best.getFirst().distSqr(origin)) best = Pair.of(p, b); break; }
                }
            }
            if (best != null) return best;
        }
        return null;
    }

    /** Places a registered feature that takes no configuration at pos. */
    @SuppressWarnings("unchecked")
    public boolean placeFeature(Feature<?> feature, BlockPos pos) { return ((Feature<NoneFeatureConfiguration>) feature).place(new FeaturePlaceContext<>(this, random, pos, NoneFeatureConfiguration.INSTANCE)); }
    public boolean placeConfiguredFeature(ConfiguredFeature<?, ?> feature, BlockPos pos) { return feature.place(this, random, pos); }
    public boolean placePlacedFeature(PlacedFeature feature, BlockPos pos) { return feature.place(this, random, pos); }

    /** One game tick: time and weather, entity ticks and removal, tracking starts, random block ticks near players. */
    public void tick() {
        tickTime();
        for (Entity e : List.copyOf(data.entities)) if (!e.isRemoved()) e.tick();
        data.entities.removeIf(Entity::isRemoved);
        tracked.keySet().removeIf(Entity::isRemoved);
        List<ServerPlayer> players = players();
        for (ServerPlayer p : players) {
            Set<Entity> seen = tracked.computeIfAbsent(p, k -> Collections.newSetFromMap(new IdentityHashMap<>()));
            seen.removeIf(Entity::isRemoved);
            for (Entity e : List.copyOf(data.entities)) {
                if (e == p) continue;
                double range = e.getType().clientTrackingRange() * 16;
                if (Math.abs(e.getX() - p.getX()) <= range && Math.abs(e.getZ() - p.getZ()) <= range) {
                    if (seen.add(e)) PlayerEvent.StartTracking.BUS.post(new PlayerEvent.StartTracking(p, e));
                } else seen.remove(e);
            }
        }
        Set<Long> near = new LinkedHashSet<>();
        for (Player p : players) for (int cx = -2; cx <= 2; cx++) for (int cz = -2; cz <= 2; cz++) near.add(ChunkPos.asLong((p.blockPosition().getX() >> 4) + cx, (p.blockPosition().getZ() >> 4) + cz));
        for (long k : near) {
            LevelChunk c = getChunk((int) k, (int) (k >> 32));
            for (int si = 0; si < 24; si++) if (c.hasSection(si)) for (int i = 0; i < 3; i++) {
                BlockPos pos = new BlockPos(c.getPos().getMinBlockX() + random.nextInt(16), si * 16 - 64 + random.nextInt(16), c.getPos().getMinBlockZ() + random.nextInt(16));
                BlockState s = c.getBlockState(pos);
                if (s.isRandomlyTicking()) s.randomTick(this, pos, random);
            }
        }
    }

    /** Writes saved data, time and weather, non-player entities and edited blocks under dir. */
    public void save() {
        dataStorage.save();
        JsonObject level = new JsonObject();
        level.addProperty("gameTime", data.gameTime); level.addProperty("dayTime", data.dayTime);
        level.addProperty("raining", data.raining); level.addProperty("weatherTime", data.weatherTime);
        JsonArray entities = new JsonArray();
        for (Entity e : data.entities) if (!(e instanceof Player) && !e.isRemoved()) {
            TagValueOutput out = TagValueOutput.create();
            e.save(out);
            entities.add(NbtJson.toJson(out.buildResult()));
        }
        JsonObject blocks = new JsonObject();
        data.edits.forEach((p, s) -> blocks.addProperty(p.getX() + "," + p.getY() + "," + p.getZ(), s.toString()));
        write("level.json", level); write("entities.json", entities); write("blocks.json", blocks);
    }
    /** Reads back what save wrote, if present. */
    public void load() {
        JsonElement level = read("level.json"), entities = read("entities.json"), blocks = read("blocks.json");
        if (level != null) {
            JsonObject o = level.getAsJsonObject();
            data.gameTime = o.get("gameTime").getAsLong(); data.dayTime = o.get("dayTime").getAsLong();
            data.raining = o.get("raining").getAsBoolean(); data.weatherTime = o.get("weatherTime").getAsInt();
        }
        if (blocks != null) blocks.getAsJsonObject().entrySet().forEach(e -> {
            String[] c = e.getKey().split(",");
            data.edits.put(new BlockPos(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2])), BlockState.parse(e.getValue().getAsString()));
        });
        if (entities != null) for (JsonElement j : entities.getAsJsonArray()) {
            Entity e = EntityType.loadEntity(TagValueInput.create((CompoundTag) NbtJson.fromJson(j)), this);
            if (e != null) addFreshEntity(e);
        }
    }
    private void write(String file, JsonElement json) {
        try { Files.createDirectories(dir); Files.writeString(dir.resolve(file), json.toString()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    private JsonElement read(String file) {
        try { return Files.exists(dir.resolve(file)) ? JsonParser.parseString(Files.readString(dir.resolve(file))) : null; } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
