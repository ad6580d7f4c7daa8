/*
 * Spawns groups of biome-specific HorrorMob kinds around non-spectator players on a configurable,
 * per-player staggered interval. A static table maps each listed biome to a night kind and a day
 * kind. The player-tick listener, added once by register, looks up the player's biome and counts
 * live HorrorMobs there against a configured cap. It picks the kind by time of day and passes a
 * group size to trySpawnGroup, which searches random surface points 25 to 88 blocks away and
 * places the group around the first usable one.
 */
package dev.calnolia.world.spawn;

import dev.calnolia.config.CalnoLiaConfig;
import dev.calnolia.entity.HorrorKind;
import dev.calnolia.entity.HorrorMob;
import dev.calnolia.registry.ModEntities;
import dev.calnolia.worldgen.ModBiomes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.TickEvent;

/** Biome-aware wild spawner. */
public final class WildMobSpawner {
    private static final int MIN_DISTANCE = 25;
    private static final int MAX_DISTANCE = 88;
    private static final int SEARCH_ATTEMPTS = 32;
    private static final Map<ResourceKey<Biome>, Pair> PAIRS = new HashMap<>();
    /**
     * Cumulative since class load; diagnostics reports both.
     */
    private static long attempts;
    private static long successes;
    private static boolean registered;

    static {
        // pair takes the night kind first and the day kind second, so in MOONLIT_FOREST MOONSHADE
        // spawns at night and DAYLIGHT_PROWLER by day.
        pair(ModBiomes.VERDANT_HIGHLANDS, HorrorKind.MOSS_STALKER, HorrorKind.SUNLEAF_RAVAGER);
        pair(ModBiomes.CRIMSON_GROVE, HorrorKind.BLOODWOOD_REAPER, HorrorKind.SCARLET_RAZORBEAK);
        pair(ModBiomes.GOLDEN_PRAIRIE, HorrorKind.SUNSCORCHED_HUSK, HorrorKind.PRAIRIE_FANG);
        pair(ModBiomes.MOONLIT_FOREST, HorrorKind.MOONSHADE, HorrorKind.DAYLIGHT_PROWLER);
        pair(ModBiomes.AUTUMN_VALLEY, HorrorKind.HOLLOW_HARVESTER, HorrorKind.BRAMBLE_BOAR);
        pair(ModBiomes.FROSTBLOOM_TUNDRA, HorrorKind.FROST_MAW, HorrorKind.ICEHORN_CHARGER);
        pair(ModBiomes.AMETHYST_MARSH, HorrorKind.CRYSTAL_LURKER, HorrorKind.PRISMATIC_MANTIS);
        pair(ModBiomes.SAPPHIRE_COAST, HorrorKind.DROWNED_WATCHER, HorrorKind.TIDECLAW_STALKER);
        pair(ModBiomes.EMBERWOOD, HorrorKind.CINDER_FIEND, HorrorKind.ASHEN_RAPTOR);
        pair(ModBiomes.CELESTIAL_MEADOW, HorrorKind.STARVED_ASTRAL, HorrorKind.SKYTALON_HUNTER);
    }

    public static synchronized void register() {
        if (registered) return;
        registered = true;
        TickEvent.PlayerTickEvent.Post.BUS.addListener(WildMobSpawner::onPlayerTick);
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        if (!(event.player() instanceof ServerPlayer player)) return;
        if (!CalnoLiaConfig.ENABLE_WILD_MOB_SPAWNER.get() || player.isSpectator()
                || player.level().getDifficulty() == Difficulty.PEACEFUL) {
            return;
        }
        int interval = CalnoLiaConfig.WILD_MOB_SPAWN_INTERVAL_TICKS.get();
        // E.g. interval 200 and id 5 give a phase of 85, so this player triggers when tickCount %
        // 200 is 85.
        if (player.tickCount % interval != Math.floorMod(player.getId() * 17, interval)) return;

        ServerLevel level = player.level();
        // A biome without a key becomes null, which finds no pair and ends here.
        ResourceKey<Biome> biomeKey = level.getBiome(player.blockPosition()).unwrapKey().orElse(null);
        Pair pair = PAIRS.get(biomeKey);
        if (pair == null) return;

        int cap = CalnoLiaConfig.WILD_MOB_LOCAL_CAP.get();
        // Counts every HorrorMob kind within 96 blocks horizontally and 28 vertically whose own
        // position lies in this biome.
        int nearby = level.getEntitiesOfClass(HorrorMob.class, player.getBoundingBox().inflate(96.0D, 28.0D, 96.0D),
                mob -> !mob.isRemoved() && mob.isAlive() && level.getBiome(mob.blockPosition()).is(biomeKey)).size();
        if (nearby >= cap) return;

        // The first 12000 ticks of each 24000-tick cycle count as day, so day time 13000 picks the
        // night kind.
        boolean day = Math.floorMod(level.getDayTime(), 24000L) < 12000L;
        HorrorKind kind = day ? pair.day() : pair.night();
        int groupTarget = (kind == HorrorKind.PRAIRIE_FANG || kind == HorrorKind.ASHEN_RAPTOR) ? 4 : 3;
        // Keeps the total within the cap; e.g. cap 8 with 6 nearby cuts a group of 3 to 2.
        groupTarget = Math.min(groupTarget, cap - nearby);
        trySpawnGroup(level, player, biomeKey, kind, groupTarget);
    }

    private static void trySpawnGroup(ServerLevel level, ServerPlayer player, ResourceKey<Biome> biomeKey,
                                      HorrorKind kind, int groupTarget) {
        EntityType<HorrorMob> type = ModEntities.HORRORS.get(kind).get();
        for (int i = 0; i < SEARCH_ATTEMPTS; i++) {
            double angle = level.random.nextDouble() * Math.PI * 2.0D;
            // nextInt(64) yields distances 25 to 88 inclusive.
            int distance = MIN_DISTANCE + level.random.nextInt(MAX_DISTANCE - MIN_DISTANCE + 1);
            int x = BlockPos.containing(player.getX() + Math.cos(angle) * distance, 0,
                    player.getZ() + Math.sin(angle) * distance).getX();
            int z = BlockPos.containing(player.getX() + Math.cos(angle) * distance, 0,
                    player.getZ() + Math.sin(angle) * distance).getZ();
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos origin = new BlockPos(x, y, z);
            attempts++;
            // Each origin counts as an attempt even when it is rejected here for another biome or
            // an unloaded chunk.
            if (!level.getBiome(origin).is(biomeKey) || !level.hasChunkAt(origin)) continue;

            int spawned = 0;
            // The data returned by finalizing one member is passed to the next, so the group
            // shares it.
            SpawnGroupData data = null;
            for (int group = 0; group < groupTarget; group++) {
                BlockPos pos = group == 0 ? origin : findNearby(level, origin, biomeKey, group);
                // Skips spots within 25 blocks of the player, height included; findNearby can
                // place members closer than the origin.
                if (pos == null || pos.distSqr(player.blockPosition()) <= 625.0D) continue;
                if (!SpawnPlacements.isSpawnPositionOk(type, level, pos)
                        || !SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, pos, level.random)) {
                    continue;
                }
                HorrorMob mob = type.create(level, EntitySpawnReason.NATURAL);
                if (mob == null) continue;
                mob.snapTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D,
                        level.random.nextFloat() * 360.0F, 0.0F);
                if (!ForgeEventFactory.checkSpawnPosition(mob, level, EntitySpawnReason.NATURAL)) {
                    continue;
                }
                data = ForgeEventFactory.onFinalizeSpawn(mob, level,
                        level.getCurrentDifficultyAt(pos), EntitySpawnReason.NATURAL, data);
                if (level.addFreshEntity(mob)) {
                    spawned++;
                    successes++;
                }
            }
            // The first origin that yields any mob ends the search; otherwise a new origin is
            // tried, up to 32 times.
            if (spawned > 0) return;
        }
    }

    /**
     * Offsets by -4..4 plus salt on x and minus salt on z; e.g. salt 2 gives x from origin-2 to
     * origin+6 and z from origin-6 to origin+2. Returns null outside the biome.
     */
    private static BlockPos findNearby(ServerLevel level, BlockPos origin, ResourceKey<Biome> biomeKey, int salt) {
        int x = origin.getX() + level.random.nextInt(9) - 4 + salt;
        int z = origin.getZ() + level.random.nextInt(9) - 4 - salt;
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        BlockPos pos = new BlockPos(x, y, z);
        return level.getBiome(pos).is(biomeKey) ? pos : null;
    }

    public static String diagnostics() {
        return "attempts=" + attempts + ", spawned=" + successes;
    }

    private static void pair(ResourceKey<Biome> biome, HorrorKind night, HorrorKind day) {
        PAIRS.put(biome, new Pair(night, day));
    }

    private record Pair(HorrorKind night, HorrorKind day) {}
    private WildMobSpawner() {}
}
