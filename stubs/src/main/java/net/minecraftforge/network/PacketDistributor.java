// Stand-in for Forge's PacketDistributor: where a packet goes, to one player's client or to the server.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor(true);
    public static final PacketDistributor SERVER = new PacketDistributor(false);
    private final boolean toClient;

    private PacketDistributor(boolean toClient) { this.toClient = toClient; }

    public PacketTarget with(ServerPlayer player) { return new PacketTarget(toClient); }

    public PacketTarget noArg() { return new PacketTarget(toClient); }

    public record PacketTarget(boolean toClient) {}
}
