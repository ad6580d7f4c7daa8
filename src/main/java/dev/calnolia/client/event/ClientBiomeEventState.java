/*
 * Client copy of the current biome event: accept stores an incoming snapshot, tick counts its
 * remaining ticks down locally, and readers get the snapshot with that local count, its event
 * type, whether the player stands in its biome, and a fade intensity.
 */
package dev.calnolia.client.event;

import dev.calnolia.world.event.BiomeEventSnapshot;
import dev.calnolia.world.event.BiomeEventType;

import net.minecraft.client.Minecraft;

public final class ClientBiomeEventState {
    private static BiomeEventSnapshot snapshot = BiomeEventSnapshot.NONE;
    /**
     * Local copy of ticksRemaining, decremented between updates so the timer keeps moving without
     * new snapshots.
     */
    private static int localTicksRemaining;

    public static void accept(BiomeEventSnapshot update) {
        snapshot = update;
        localTicksRemaining = update.ticksRemaining();
    }

    public static void tick() {
        // Counts down locally only while a level is loaded.
        if (localTicksRemaining > 0 && Minecraft.getInstance().level != null) {
            localTicksRemaining--;
        }
    }

    public static BiomeEventSnapshot snapshot() {
        return new BiomeEventSnapshot(snapshot.eventId(), snapshot.biomeId(), snapshot.phase(), localTicksRemaining, snapshot.totalTicks());
    }

    public static BiomeEventType type() {
        return BiomeEventType.byId(snapshot.eventId()).orElse(null);
    }

    public static boolean isPlayerInside() {
        Minecraft minecraft = Minecraft.getInstance();
        BiomeEventType type = type();
        return type != null && minecraft.level != null && minecraft.player != null && minecraft.level.getBiome(minecraft.player.blockPosition()).is(type.biome());
    }

    public static float activeIntensity() {
        if (!snapshot.active() || !isPlayerInside()) {
            return 0.0F;
        }

        // Intensity ramps up over the first 80 ticks and down over the last 80; e.g. total 600 and
        // remaining 560 give elapsed 40, fade 40 and intensity 0.5.
        int elapsed = snapshot.totalTicks() - localTicksRemaining;
        int fade = Math.min(elapsed, localTicksRemaining);
        return Math.max(0.0F, Math.min(1.0F, fade / 80.0F));
    }

    public static void reset() {
        accept(BiomeEventSnapshot.NONE);
    }

    private ClientBiomeEventState() {
    }
}
