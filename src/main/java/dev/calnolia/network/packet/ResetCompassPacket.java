/*
 * Client request to reset the held compass; the packet has no fields, so its type alone is the
 * request.
 */
package dev.calnolia.network.packet;

import net.minecraft.network.FriendlyByteBuf;

public record ResetCompassPacket() {
    public static void encode(ResetCompassPacket packet, FriendlyByteBuf buffer) {
    }

    public static ResetCompassPacket decode(FriendlyByteBuf buffer) {
        return new ResetCompassPacket();
    }
}
