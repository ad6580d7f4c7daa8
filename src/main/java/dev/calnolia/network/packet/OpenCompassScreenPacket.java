/*
 * Tells the client to open the compass screen, carrying the compass's selected biome, whether a
 * target was found, its coordinates and the search time. from copies every field from a
 * CompassData snapshot.
 */
package dev.calnolia.network.packet;

import dev.calnolia.item.CompassData;

import net.minecraft.network.FriendlyByteBuf;

public record OpenCompassScreenPacket(String selectedBiome, boolean found, int x, int y, int z, long searchTimeMs) {
    public static OpenCompassScreenPacket from(CompassData.Snapshot data) {
        return new OpenCompassScreenPacket(data.selectedBiome(), data.found(), data.x(), data.y(), data.z(), data.searchTimeMs());
    }

    public static void encode(OpenCompassScreenPacket packet, FriendlyByteBuf buffer) {
        // The biome path is capped at 128 characters and the coordinates are fixed four-byte ints;
        // decode must read them in this same order.
        buffer.writeUtf(packet.selectedBiome, 128);
        buffer.writeBoolean(packet.found);
        buffer.writeInt(packet.x);
        buffer.writeInt(packet.y);
        buffer.writeInt(packet.z);
        buffer.writeLong(packet.searchTimeMs);
    }

    public static OpenCompassScreenPacket decode(FriendlyByteBuf buffer) {
        return new OpenCompassScreenPacket(buffer.readUtf(128), buffer.readBoolean(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readLong());
    }
}
