// Stand-in for Minecraft's Level: chunks generated on demand, block changes with neighbour shape updates, entities, time, weather and light.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.level.*;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
    public final RandomSource random = RandomSource.create();
    /** World state shared by a server level and any client view over it. */
    protected final Data data;
    private final boolean clientSide;

    protected static final class Data {
        public final ResourceKey<Level> dimension; public final MinecraftServer server; public final ChunkGenerator generator;
        final Map<Long, LevelChunk> chunks = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        /** Blocks set after generation, re-applied when a chunk is generated again after a restart. */
        public final Map<BlockPos, BlockState> edits = new HashMap<>();
        final DamageSources damageSources = new DamageSources();
        public long gameTime, dayTime; public boolean raining; public int weatherTime = 12000;
        Level host; public Level view;
        Data(ResourceKey<Level> dimension, MinecraftServer server, ChunkGenerator generator) { this.dimension = dimension; this.server = server; this.generator = generator; }
    }

    protected Level(ResourceKey<Level> dimension, MinecraftServer server, ChunkGenerator generator) { data = new Data(dimension, server, generator); data.host = this; clientSide = false; }
    /** A client-side view over another level's world (sounds and particles of that level reach the newest view). */
    protected Level(Level viewOf) { data = viewOf.data; data.view = this; clientSide = true; }
    private static ResourceKey<Level> key(String path) { return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(path)); }

    public ResourceKey<Level> dimension() { return data.dimension; }
    public boolean isClientSide() { return clientSide; }
    public MinecraftServer getServer() { return data.server; }

    public LevelChunk getChunk(int cx, int cz) {
        long k = ChunkPos.asLong(cx, cz);
        LevelChunk c = data.chunks.get(k);
        if (c != null) return c;
        c = new LevelChunk(new ChunkPos(cx, cz));
        data.generator.fill(c);
        data.chunks.put(k, c);
        ChunkEvent.Load.BUS.post(new ChunkEvent.Load(data.host, c));
        for (Map.Entry<BlockPos, BlockState> e : data.edits.entrySet()) if (e.getKey().getX() >> 4 == cx && e.getKey().getZ() >> 4 == cz) put(c, e.getKey(), e.getValue());
        return c;
    }
    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    /**
     * Checks only the build height, unlike the game, which asks whether the chunk column is
     * loaded; here any column counts, since getChunk generates missing chunks.
     */
    @Override public boolean hasChunkAt(BlockPos pos) { return pos.getY() >= getMinY() && pos.getY() <= getMaxY(); }
    @Override public BlockState getBlockState(BlockPos pos) { return getChunkAt(pos).getBlockState(pos); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return getChunkAt(pos).blockEntities.get(pos); }
    @Override public Holder<Biome> getBiome(BlockPos pos) { return getChunkAt(pos).getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }
    @Override public int getHeight(Heightmap.Types type, int x, int z) { return getChunk(x >> 4, z >> 4).getHeight(type, x, z); }

    /** Sets a block; unless flags has 16, each neighbour is asked for updateShape and replaced by its answer (so removals cascade). */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!hasChunkAt(pos)) return false;
        LevelChunk chunk = getChunkAt(pos);
        if (chunk.getBlockState(pos) == state) return false;
        pos = pos.immutable();
        put(chunk, pos, state);
        data.edits.put(pos, state);
        // Flags other than 16 are ignored here: there are no neighbour block updates and no client
        // sync, which the game drives from flags 1 and 2.
        if ((flags & 16) == 0) for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            if (!hasChunkAt(n)) continue;
            BlockState old = getBlockState(n), updated = old.updateShape(this, this, n, d.getOpposite(), pos, state, random);
            if (updated != old) setBlock(n, updated, flags);
        }
        return true;
    }
    private static void put(LevelChunk chunk, BlockPos pos, BlockState state) {
        BlockState old = chunk.setBlockState(pos, state);
        if (old.getBlock() != state.getBlock()) {
            chunk.blockEntities.remove(pos);
            BlockEntity be = state.getBlock().newBlockEntity(pos, state);
            if (be != null) chunk.blockEntities.put(pos, be);
        }
    }
    /**
     * Always leaves air and ignores isMoving, unlike the game, which leaves the position's fluid
     * block and adds the moving flag.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public long getGameTime() { return data.gameTime; }
    public long getDayTime() { return data.dayTime; }
    public void setDayTime(long time) { data.dayTime = time; }
    public boolean isRaining() { return data.raining; }
    /** Sets the weather for a random 3000..15000 (rain) or 12000..24000 (clear) ticks; it then flips by itself. */
    public void setRaining(boolean raining) { data.raining = raining; data.weatherTime = (raining ? 3000 : 12000) + random.nextInt(12000); }
    protected void tickTime() {
        data.gameTime++; data.dayTime++;
        if (--data.weatherTime <= 0) setRaining(!data.raining);
    }
    public Difficulty getDifficulty() { return data.server.getDifficulty(); }
    /**
     * Ignores pos, day time and inhabited time, which the game uses to scale regional difficulty.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
    public DamageSources damageSources() { return data.damageSources; }

    /** Sky darkening 0 (noon) to 11 (night), 3 more in rain. */
    public int getSkyDarken() {
        long t = Math.floorMod(data.dayTime, 24000L);
        double night = t < 12000 ? 0 : t < 13800 ? (t - 12000) / 1800.0 : t < 22200 ? 1 : (24000 - t) / 1800.0;
        return dimension() == OVERWORLD ? (int) Math.round(night * 11) + (data.raining ? 3 : 0) : 0;
    }
    @Override public boolean canSeeSky(BlockPos pos) { return dimension() == OVERWORLD && pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()); }
    /** Block light: the brightest emitter in the surrounding chunks, minus its block distance. */
    public int getBrightnessFromBlocks(BlockPos pos) {
        // Light here passes through solid blocks and reads only chunks already generated, unlike
        // the game, where opaque blocks stop it.
        int best = 0;
        for (int cx = (pos.getX() >> 4) - 1; cx <= (pos.getX() >> 4) + 1; cx++) for (int cz = (pos.getZ() >> 4) - 1; cz <= (pos.getZ() >> 4) + 1; cz++) {
            LevelChunk c = data.chunks.get(ChunkPos.asLong(cx, cz));
            if (c != null) for (BlockPos p : c.lightSources) best = Math.max(best, c.getBlockState(p).getLightEmission() - Math.abs(p.getX() - pos.getX()) - Math.abs(p.getY() - pos.getY()) - Math.abs(p.getZ() - pos.getZ()));
        }
        return best;
    }
    @Override public int getMaxLocalRawBrightness(BlockPos pos) { return Math.max(canSeeSky(pos) ? 15 - getSkyDarken() : 0, getBrightnessFromBlocks(pos)); }

    /**
     * Always succeeds, even for an entity already in the list.
     */
    public boolean addFreshEntity(Entity entity) { data.entities.add(entity); return true; }
    public void removeEntity(Entity entity) { data.entities.remove(entity); }
    public List<Entity> getAllEntities() { return List.copyOf(data.entities); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : data.entities) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    /** Plays at the block centre for the client (the excepted player is the one client here, so it hears it too). */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (data.view != null) data.view.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, false);
    }
    /** Client views override: play a sound / show a particle locally. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {}
    public void addParticle(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {}
}
