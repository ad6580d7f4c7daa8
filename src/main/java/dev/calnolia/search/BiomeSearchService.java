/*
 * Runs a server-side search for the nearest block of a chosen biome around a player and sends the
 * outcome to that player's client as a result packet. Requests come from the compass's stored
 * selection, from a command that stores the selection first, or directly with a biome key; the
 * resolved ones all reach the three-argument search. Two shared per-player maps throttle requests:
 * one holds the time of the last accepted request, the other marks a search in progress and is
 * cleared in a finally block. On success the surface position and timing are written onto the
 * compass stack.
 */
package dev.calnolia.search;

import com.mojang.datafixers.util.Pair;

import dev.calnolia.CalnoLia;
import dev.calnolia.config.CalnoLiaConfig;
import dev.calnolia.item.CompassData;
import dev.calnolia.network.ModNetworking;
import dev.calnolia.network.packet.SearchResultPacket;
import dev.calnolia.util.CompassMath;
import dev.calnolia.worldgen.ModBiomes;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public final class BiomeSearchService {
    /**
     * Millisecond time of each player's last accepted request; entries are overwritten but never
     * removed here.
     */
    private static final Map<UUID, Long> LAST_REQUEST = new ConcurrentHashMap<>();
    /**
     * Marks a running search per player; only the presence of a key matters, not the Boolean
     * value.
     */
    private static final Map<UUID, Boolean> IN_FLIGHT = new ConcurrentHashMap<>();

    public static void search(ServerPlayer player, ItemStack compass) {
        CompassData.Snapshot snapshot = CompassData.read(compass);
        // A missing or unknown selection gets a "no_selection" failure packet with zero elapsed
        // time instead of a search.
        ModBiomes.byPath(snapshot.selectedBiome()).ifPresentOrElse(
                biome -> search(player, compass, biome),
                () -> ModNetworking.sendResult(player, failure(snapshot.selectedBiome(), "message.calnolia.no_selection", 0L))
        );
    }

    public static void search(ServerPlayer player, ItemStack compass, ResourceKey<Biome> targetBiome) {
        // Only the Overworld is searched; any other dimension gets an immediate failure.
        if (player.level().dimension() != Level.OVERWORLD) {
            ModNetworking.sendResult(player, failure(targetBiome.identifier().getPath(), "message.calnolia.overworld_only", 0L));
            return;
        }

        long now = System.currentTimeMillis();
        long last = LAST_REQUEST.getOrDefault(player.getUUID(), 0L);
        // Rejects when the last accepted request was under 750 ms ago, e.g. last 10 000 and now 10
        // 500 gives 500 < 750. putIfAbsent runs only after the cooldown passes and claims the
        // in-flight slot atomically; a non-null return means another search already holds it.
        if (now - last < 750L || IN_FLIGHT.putIfAbsent(player.getUUID(), true) != null) {
            ModNetworking.sendResult(player, failure(targetBiome.identifier().getPath(), "message.calnolia.search_busy", 0L));
            return;
        }
        // The time is stored only after both checks pass, so rejected requests do not extend the
        // cooldown.
        LAST_REQUEST.put(player.getUUID(), now);

        ServerLevel level = player.level();
        BlockPos origin = player.blockPosition();
        int radius = CalnoLiaConfig.SEARCH_RADIUS.get();
        long started = System.nanoTime();
        // The true flag shows this in the action bar rather than in chat.
        player.displayClientMessage(Component.translatable("message.calnolia.searching",
                Component.translatable(ModBiomes.translationKey(targetBiome))), true);

        // Every return or exception below still reaches the finally, which releases the in-flight
        // slot.
        try {
            // Scans out to the configured radius, sampling every 64 blocks horizontally and
            // vertically; a null result means no match.
            Pair<BlockPos, Holder<Biome>> result = level.findClosestBiome3d(
                    holder -> holder.is(targetBiome), origin, radius, 64, 64);
            long elapsed = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started);
            // If the player died during the search, nothing is sent and the compass is left
            // unchanged.
            if (!player.isAlive()) return;

            if (result == null) {
                ModNetworking.sendResult(player, failure(targetBiome.identifier().getPath(), "message.calnolia.not_found", elapsed));
                return;
            }

            // Move the found position up to the world surface.
            BlockPos raw = result.getFirst();
            // The biome sample's own Y is discarded; the WORLD_SURFACE heightmap supplies the
            // column's top.
            int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE, raw.getX(), raw.getZ());
            BlockPos target = new BlockPos(raw.getX(), surfaceY, raw.getZ());
            // Straight-line distance that includes the vertical offset, e.g. dx 30, dy 0, dz 40
            // gives 50.
            double distance = Math.sqrt(origin.distSqr(target));
            // Direction uses only the horizontal X and Z offsets.
            String direction = CompassMath.direction(target.getX() - origin.getX(), target.getZ() - origin.getZ());
            CompassData.setTarget(compass, targetBiome.identifier().getPath(), target, elapsed, Level.OVERWORLD);

            CalnoLia.LOGGER.info("Wild Compass found {} at {} {} {} in {} ms",
                    targetBiome.identifier(), target.getX(), target.getY(), target.getZ(), elapsed);
            ModNetworking.sendResult(player, new SearchResultPacket(true, targetBiome.identifier().getPath(),
                    target.getX(), target.getY(), target.getZ(), distance, direction, elapsed, "message.calnolia.found"));
            player.displayClientMessage(Component.translatable("message.calnolia.found"), true);
        } catch (RuntimeException error) {
            long elapsed = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started);
            ModNetworking.sendResult(player, failure(targetBiome.identifier().getPath(), "message.calnolia.search_failed", elapsed));
        } finally {
            IN_FLIGHT.remove(player.getUUID());
        }
    }

    public static void searchFromCommand(ServerPlayer player, ItemStack compass, ResourceKey<Biome> biome) {
        // Storing the selection first means later searches from the stored selection aim at the
        // same biome.
        CompassData.select(compass, biome.identifier().getPath());
        player.displayClientMessage(Component.translatable("message.calnolia.searching",
                Component.translatable(ModBiomes.translationKey(biome))), false);
        search(player, compass, biome);
    }

    /**
     * Failure packets carry zero coordinates and distance plus an empty direction; a null biome
     * name becomes an empty string.
     */
    private static SearchResultPacket failure(String biome, String messageKey, long elapsed) {
        return new SearchResultPacket(false, biome == null ? "" : biome, 0, 0, 0, 0.0D, "",
                elapsed, messageKey);
    }

    private BiomeSearchService() {}
}
