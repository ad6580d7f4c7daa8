/*
 * Drives a repeating three-phase cycle of world-wide biome events on the server and pushes its
 * state to players. Each server tick counts down the Overworld's saved countdown, and at zero
 * advance moves quiet to warning to active to quiet, picking the next type or a random duration or
 * interval from config and announcing the change in chat. Players get the snapshot on login, on
 * dimension change, every 100 server ticks and on every phase change. start and stop jump straight
 * to active or quiet. All state lives in the Overworld's saved data, so nothing runs without that
 * level.
 */
package dev.calnolia.world.event;

import dev.calnolia.config.CalnoLiaConfig;
import dev.calnolia.network.ModNetworking;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class BiomeEventManager {
    /**
     * The warning phase lasts 600 ticks, which is 30 seconds at 20 ticks per second.
     */
    private static final int WARNING_TICKS = 600;
    private static boolean registered;

    /**
     * Synchronized with the flag so repeated calls attach the listeners only once.
     */
    public static synchronized void register() {
        if (registered) return;
        registered = true;
        TickEvent.ServerTickEvent.Post.BUS.addListener(BiomeEventManager::onServerTick);
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) sync(player);
        });
        PlayerEvent.PlayerChangedDimensionEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) sync(player);
        });
    }

    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        // With events disabled the countdown freezes rather than resetting.
        if (!CalnoLiaConfig.ENABLE_DYNAMIC_EVENTS.get()) return;
        MinecraftServer server = event.server();
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld == null) return;
        BiomeEventData data = data(overworld);
        data.tick();
        if (data.ticksRemaining() <= 0) advance(server, overworld, data);
        // Periodic resync in every phase, every 100 server ticks.
        if (server.getTickCount() % 100 == 0) syncAll(server, data.snapshot());
    }

    private static void advance(MinecraftServer server, ServerLevel level, BiomeEventData data) {
        // Bounds are ordered both ways so swapped config values still give a valid range, e.g. min
        // 600 and max 300 become 300..600.
        int minInterval = Math.min(CalnoLiaConfig.EVENT_MIN_INTERVAL_SECONDS.get(), CalnoLiaConfig.EVENT_MAX_INTERVAL_SECONDS.get());
        int maxInterval = Math.max(CalnoLiaConfig.EVENT_MIN_INTERVAL_SECONDS.get(), CalnoLiaConfig.EVENT_MAX_INTERVAL_SECONDS.get());
        int minDuration = Math.min(CalnoLiaConfig.EVENT_MIN_DURATION_SECONDS.get(), CalnoLiaConfig.EVENT_MAX_DURATION_SECONDS.get());
        int maxDuration = Math.max(CalnoLiaConfig.EVENT_MIN_DURATION_SECONDS.get(), CalnoLiaConfig.EVENT_MAX_DURATION_SECONDS.get());

        if (data.phase() == BiomeEventSnapshot.QUIET) {
            BiomeEventType[] types = BiomeEventType.values();
            // Index is sequence times 7 plus a random roll, taken floorMod the type count so it
            // stays non-negative. With 10 types, sequence 3 and roll 4 give 25 mod 10 = 5,
            // WHITEOUT.
            BiomeEventType next = types[Math.floorMod(data.nextSequence() * 7 + level.random.nextInt(types.length), types.length)];
            data.set(next, BiomeEventSnapshot.WARNING, WARNING_TICKS);
            announce(server, Component.translatable("message.calnolia.event.warning",
                    Component.translatable(next.nameKey()),
                    Component.translatable("biome.calnolia." + next.biome().identifier().getPath()))
                    .withStyle(ChatFormatting.GOLD));
        } else if (data.phase() == BiomeEventSnapshot.WARNING) {
            // Falls back to the first declared type if the stored id is unknown.
            BiomeEventType active = BiomeEventType.byId(data.snapshot().eventId()).orElse(BiomeEventType.values()[0]);
            // Inclusive random range in seconds, e.g. 60 and 120 give 60..120, then times 20 for
            // ticks; the bound is at least 1 because max is never below min.
            int seconds = minDuration + level.random.nextInt(maxDuration - minDuration + 1);
            data.set(active, BiomeEventSnapshot.ACTIVE, seconds * 20);
            announce(server, Component.translatable("message.calnolia.event.started",
                    Component.translatable(active.nameKey())).withStyle(ChatFormatting.LIGHT_PURPLE));
        } else {
            BiomeEventType ended = BiomeEventType.byId(data.snapshot().eventId()).orElse(null);
            int seconds = minInterval + level.random.nextInt(maxInterval - minInterval + 1);
            // Quiet stores no id, so the next warning picks a fresh type.
            data.set(null, BiomeEventSnapshot.QUIET, seconds * 20);
            // No "ended" message when the stored id was empty or unknown.
            if (ended != null) announce(server, Component.translatable("message.calnolia.event.ended",
                    Component.translatable(ended.nameKey())).withStyle(ChatFormatting.GRAY));
        }
        syncAll(server, data.snapshot());
    }

    private static void announce(MinecraftServer server, Component message) {
        server.getPlayerList().broadcastSystemMessage(message, false);
    }

    /**
     * Always reads the Overworld's data whichever level is passed; disabled events report NONE.
     */
    public static BiomeEventSnapshot snapshot(ServerLevel anyLevel) {
        if (!CalnoLiaConfig.ENABLE_DYNAMIC_EVENTS.get()) return BiomeEventSnapshot.NONE;
        ServerLevel overworld = anyLevel.getServer().getLevel(Level.OVERWORLD);
        return overworld == null ? BiomeEventSnapshot.NONE : data(overworld).snapshot();
    }

    public static void start(MinecraftServer server, BiomeEventType type) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld == null) return;
        // A manual start skips the warning and uses the minimum configured duration instead of a
        // random one.
        data(overworld).set(type, BiomeEventSnapshot.ACTIVE, CalnoLiaConfig.EVENT_MIN_DURATION_SECONDS.get() * 20);
        announce(server, Component.translatable("message.calnolia.event.started",
                Component.translatable(type.nameKey())).withStyle(ChatFormatting.LIGHT_PURPLE));
        syncAll(server, data(overworld).snapshot());
    }

    public static void stop(MinecraftServer server) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld == null) return;
        // Stopping enters quiet for the minimum interval and sends no chat message.
        data(overworld).set(null, BiomeEventSnapshot.QUIET, CalnoLiaConfig.EVENT_MIN_INTERVAL_SECONDS.get() * 20);
        syncAll(server, data(overworld).snapshot());
    }

    public static void sync(ServerPlayer player) { ModNetworking.sendBiomeEvent(player, snapshot(player.level())); }
    private static void syncAll(MinecraftServer server, BiomeEventSnapshot snapshot) {
        server.getPlayerList().getPlayers().forEach(player -> ModNetworking.sendBiomeEvent(player, snapshot));
    }

    private static BiomeEventData data(ServerLevel overworld) {
        // Creates and stores default data on first access.
        return overworld.getDataStorage().computeIfAbsent(BiomeEventData.TYPE);
    }

    private BiomeEventManager() {}
}
