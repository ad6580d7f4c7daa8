/*
 * Handles packets from the server on the client side. It keeps the latest compass search result
 * and bestiary snapshot in static fields, so the compass screen can be opened with them and
 * updated while it is showing. Biome event snapshots are passed straight to ClientBiomeEventState.
 */
package dev.calnolia.client;

import dev.calnolia.bestiary.BestiarySnapshot;
import dev.calnolia.client.event.ClientBiomeEventState;
import dev.calnolia.client.screen.CompassScreen;
import dev.calnolia.network.packet.BestiarySyncPacket;
import dev.calnolia.network.packet.BiomeEventSyncPacket;
import dev.calnolia.network.packet.OpenCompassScreenPacket;
import dev.calnolia.network.packet.SearchResultPacket;
import dev.calnolia.util.CompassMath;

import net.minecraft.client.Minecraft;

public final class ClientPacketHandlers {
    /**
     * Stays null until a found result arrives, and is cleared again whenever an open packet
     * reports nothing found.
     */
    private static SearchResultPacket latestResult;
    /**
     * Starts as EMPTY, so the screen and the getter never hand out a null snapshot before the
     * first sync.
     */
    private static BestiarySnapshot latestBestiary = BestiarySnapshot.EMPTY;

    public static void open(OpenCompassScreenPacket packet) {
        Minecraft minecraft = Minecraft.getInstance();
        if (packet.found()) {
            // Distance and direction are computed from where the player is now, not taken from the
            // packet. With no player, dx and dz are 0, so the distance is 0. Example: target (100,
            // 40) and player at (40, -40) give dx 60, dz 80, distance 100.
            double dx = minecraft.player == null ? 0.0D : packet.x() - minecraft.player.getX();
            double dz = minecraft.player == null ? 0.0D : packet.z() - minecraft.player.getZ();
            double distance = Math.sqrt(dx * dx + dz * dz);
            latestResult = new SearchResultPacket(true, packet.selectedBiome(), packet.x(), packet.y(), packet.z(), distance, CompassMath.direction(dx, dz), packet.searchTimeMs(), "message.calnolia.found");
        } else {
            // A not-found packet drops any earlier result, so the screen opens with no result.
            latestResult = null;
        }
        minecraft.setScreen(new CompassScreen(packet, latestResult, latestBestiary));
    }

    public static void result(SearchResultPacket packet) {
        latestResult = packet;
        // The packet is always stored. It is forwarded only if the compass screen is the one
        // currently open.
        if (Minecraft.getInstance().screen instanceof CompassScreen screen) {
            screen.acceptResult(packet);
        }
    }

    public static SearchResultPacket latestResult() {
        return latestResult;
    }

    public static void bestiary(BestiarySyncPacket packet) {
        latestBestiary = packet.snapshot();
        // The snapshot replaces the stored one first, so a compass opened later also starts with
        // it.
        if (Minecraft.getInstance().screen instanceof CompassScreen screen) {
            screen.acceptBestiary(latestBestiary);
        }
    }

    public static BestiarySnapshot latestBestiary() {
        return latestBestiary;
    }

    public static void biomeEvent(BiomeEventSyncPacket packet) {
        ClientBiomeEventState.accept(packet.snapshot());
    }

    private ClientPacketHandlers() {
    }
}
