/*
 * Client request for the server to search for the biome whose path it carries, limited to 128
 * characters.
 */
package dev.calnolia.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record SearchBiomePacket(String biomePath) {
    public static void encode(SearchBiomePacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.biomePath, 128);
    }

    public static SearchBiomePacket decode(FriendlyByteBuf buffer) {
        return new SearchBiomePacket(buffer.readUtf(128));
    }
}
