/*
 * Carries a player's bestiary state to the client: two discovery values taken from the snapshot's
 * mask fields, plus one kill count for each HorrorKind. The wire form always holds exactly one
 * count per HorrorKind constant, whatever the array length.
 */
package dev.calnolia.network.packet;

import dev.calnolia.bestiary.BestiarySnapshot;
import dev.calnolia.entity.HorrorKind;

import net.minecraft.network.FriendlyByteBuf;

public record BestiarySyncPacket(int discoveredBiomes, int discoveredMobs, int[] kills) {
    public BestiarySyncPacket {
        // Clones the array so later writes to the caller's array do not change the packet; a null
        // array throws here.
        kills = kills.clone();
    }

    public static BestiarySyncPacket from(BestiarySnapshot snapshot) {
        return new BestiarySyncPacket(snapshot.discoveredBiomesMask(), snapshot.discoveredMobsMask(), snapshot.killsArray());
    }

    public BestiarySnapshot snapshot() {
        return new BestiarySnapshot(discoveredBiomes, discoveredMobs, kills);
    }

    public static void encode(BestiarySyncPacket packet, FriendlyByteBuf buffer) {
        buffer.writeVarInt(packet.discoveredBiomes);
        buffer.writeVarInt(packet.discoveredMobs);
        for (int i = 0; i < HorrorKind.values().length; i++) {
            // Short arrays are padded with zeros and extra entries are dropped; negative counts
            // are sent as 0. With three kinds and kills {4, -2}, this writes 4, 0, 0.
            buffer.writeVarInt(i < packet.kills.length ? Math.max(0, packet.kills[i]) : 0);
        }
    }

    public static BestiarySyncPacket decode(FriendlyByteBuf buffer) {
        int biomeMask = buffer.readVarInt();
        int mobMask = buffer.readVarInt();
        // Reads as many counts as this side has HorrorKind constants, so both sides need the same
        // enum.
        int[] kills = new int[HorrorKind.values().length];
        for (int i = 0; i < kills.length; i++) {
            kills[i] = Math.max(0, buffer.readVarInt());
        }
        return new BestiarySyncPacket(biomeMask, mobMask, kills);
    }
}
