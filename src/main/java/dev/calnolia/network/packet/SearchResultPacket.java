/*
 * Reports the result of a biome search to the client: whether a target was found, the biome path,
 * coordinates, distance, a direction string and the search time. It also carries a message key
 * that the client can translate. On failure the server fills the numeric fields with zeros and the
 * direction with an empty string.
 */
package dev.calnolia.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record SearchResultPacket(
        boolean found,
        String biomePath,
        int x,
        int y,
        int z,
        double distance,
        String direction,
        long searchTimeMs,
        String messageKey
) {
    public static void encode(SearchResultPacket packet, FriendlyByteBuf buffer) {
        // Field order on the wire follows the record order; decode must read them in this same
        // sequence and with the same string limits (128, 32, 128).
        buffer.writeBoolean(packet.found);
        buffer.writeUtf(packet.biomePath, 128);
        buffer.writeInt(packet.x);
        buffer.writeInt(packet.y);
        buffer.writeInt(packet.z);
        buffer.writeDouble(packet.distance);
        buffer.writeUtf(packet.direction, 32);
        buffer.writeLong(packet.searchTimeMs);
        buffer.writeUtf(packet.messageKey, 128);
    }

    public static SearchResultPacket decode(FriendlyByteBuf buffer) {
        return new SearchResultPacket(
                buffer.readBoolean(),
                buffer.readUtf(128),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readDouble(),
                buffer.readUtf(32),
                buffer.readLong(),
                buffer.readUtf(128)
        );
    }
}
