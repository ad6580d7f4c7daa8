/*
 * Client request to store a biome on the held compass without searching; the path is limited to
 * 128 characters.
 */
package dev.calnolia.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record SelectBiomePacket(String biomePath) {
    public static void encode(SelectBiomePacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.biomePath, 128);
    }

    public static SelectBiomePacket decode(FriendlyByteBuf buffer) {
        return new SelectBiomePacket(buffer.readUtf(128));
    }
}
