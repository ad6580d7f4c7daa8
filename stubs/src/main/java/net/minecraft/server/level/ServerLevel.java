// Stand-in for Minecraft's ServerLevel: ticks time, weather, entities, tracking and random block ticks; saves its data, entities and edited blocks.
package net.minecraft.server.level;

import com.google.gson.*;
import com.mojang.datafixers.util.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.*;
import net.minecraft.world.level.levelgen.placement.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.event.entity.player.*;

/**
 * Ticks the shared level data and writes it as JSON files under its own folder, where the game
 * uses NBT and region files.
 */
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
    public List<ServerPlayer> players() { List<ServerPlayer> r = new ArrayList<>(); for (Entity e : data.entities) if (e instanceof ServerPlayer p && !p.isRemoved()) r.add(p); return r; }

    /** Shows count particles around (x, y, z) to the client view, spread by (dx, dy, dz), moving at up to speed; returns how many. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Here the spread is triangular from two uniform draws and count 0 draws nothing; the game
        // sends packets, spreads by Gaussian draws, treats count 0 as one particle moving along
        // (dx, dy, dz) and returns how many players it reached.
        if (data.view != null) for (int i = 0; i < count; i++) data.view.addParticle(particle, x + gauss() * dx, y + gauss() * dy, z + gauss() * dz, gauss() * speed, gauss() * speed, gauss() * speed);
        return count;
    }
    private double gauss() { return random.nextDouble() + random.nextDouble() - 1; }

    /**
     * Null at once when none of the source's possible biomes matches; else samples the biome source every horizontalStep blocks in
     * square rings out to radius (and every verticalStep in y, nearest y first); the nearest match of the first ring that has one.
     */
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> test, BlockPos origin, int radius, int horizontalStep, int verticalStep) {
        ChunkGenerator g = data.generator;
        if (g.biomeSource.possibleBiomes().stream().noneMatch(test)) return null;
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
                // A square range with no view-distance cap; the game tracks within a circle capped
                // by view distance and posts StopTracking when an entity drops out, which never
                // happens here.
                if (Math.abs(e.getX() - p.getX()) <= range && Math.abs(e.getZ() - p.getZ()) <= range) {
                    if (seen.add(e)) PlayerEvent.StartTracking.BUS.post(new PlayerEvent.StartTracking(p, e));
                } else seen.remove(e);
            }
        }
        Set<Long> near = new LinkedHashSet<>();
        for (Player p : players) for (int cx = -2; cx <= 2; cx++) for (int cz = -2; cz <= 2; cz++) near.add(ChunkPos.asLong((p.blockPosition().getX() >> 4) + cx, (p.blockPosition().getZ() >> 4) + cz));
        for (long k : near) {
            LevelChunk c = getChunk((int) k, (int) (k >> 32));
            // Three ticks per section, fixed here instead of read from the randomTickSpeed game
            // rule, and only in the 5 by 5 chunks round each player rather than the simulation
            // distance.
            for (int si = 0; si < 24; si++) if (c.hasSection(si)) for (int i = 0; i < 3; i++) {
                BlockPos pos = new BlockPos(c.getPos().getMinBlockX() + random.nextInt(16), si * 16 - 64 + random.nextInt(16), c.getPos().getMinBlockZ() + random.nextInt(16));
                BlockState s = c.getBlockState(pos);
                if (s.isRandomlyTicking()) s.randomTick(this, pos, random);
            }
        }
    }

    /** Writes saved data under dir/data, and dir/level.json: time, weather, non-player entities and edited blocks. */
    public void save() {
        dataStorage.save();
        JsonObject o = new JsonObject(), blocks = new JsonObject();
        JsonArray entities = new JsonArray();
        o.addProperty("gameTime", data.gameTime); o.addProperty("dayTime", data.dayTime);
        o.addProperty("raining", data.raining); o.addProperty("weatherTime", data.weatherTime);
        for (Entity e : data.entities) if (!(e instanceof Player) && !e.isRemoved()) {
            TagValueOutput out = TagValueOutput.create();
            e.save(out);
            entities.add(NbtJson.toJson(out.buildResult()));
        }
        data.edits.forEach((p, s) -> blocks.addProperty(p.getX() + "," + p.getY() + "," + p.getZ(), s.toString()));
        o.add("entities", entities); o.add("blocks", blocks);
        DimensionDataStorage.writeJson(dir.resolve("level.json"), o);
    }
    /** Reads back what save wrote, if present. */
    public void load() {
        if (!(DimensionDataStorage.readJson(dir.resolve("level.json")) instanceof JsonObject o)) return;
        data.gameTime = o.get("gameTime").getAsLong(); data.dayTime = o.get("dayTime").getAsLong();
        data.raining = o.get("raining").getAsBoolean(); data.weatherTime = o.get("weatherTime").getAsInt();
        o.getAsJsonObject("blocks").entrySet().forEach(e -> {
            String[] c = e.getKey().split(",");
            data.edits.put(new BlockPos(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2])), BlockState.parse(e.getValue().getAsString()));
        });
        for (JsonElement j : o.getAsJsonArray("entities")) {
            Entity e = EntityType.loadEntity(TagValueInput.create((CompoundTag) NbtJson.fromJson(j)), this);
            if (e != null) addFreshEntity(e);
        }
    }
}
