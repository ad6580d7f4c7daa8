package dev.calnolia.network.packet;

import dev.calnolia.world.event.BiomeEventSnapshot;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Sends the state of a biome event to the client: two identifiers of up to 64 characters each, a
 * phase, ticks remaining and total ticks, all as VarInts. decode reads them in the order encode
 * wrote them.
 */
public record BiomeEventSyncPacket(String eventId, String biomeId, int phase, int ticksRemaining, int totalTicks) {
    public static void encode(BiomeEventSyncPacket packet, FriendlyByteBuf buffer) {
        // writeUtf fails on strings longer than the given limit, so IDs must fit in 64 characters.
        buffer.writeUtf(packet.eventId, 64);
        buffer.writeUtf(packet.biomeId, 64);
        buffer.writeVarInt(packet.phase);
        buffer.writeVarInt(packet.ticksRemaining);
        buffer.writeVarInt(packet.totalTicks);
    }

    public static BiomeEventSyncPacket decode(FriendlyByteBuf buffer) {
        return new BiomeEventSyncPacket(buffer.readUtf(64), buffer.readUtf(64), buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt());
    }

    public BiomeEventSnapshot snapshot() {
        return new BiomeEventSnapshot(eventId, biomeId, phase, ticksRemaining, totalTicks);
    }
}
