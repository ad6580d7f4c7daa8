// Stand-in for Forge's CustomPayloadEvent: only its Context, the side and sender a packet handler sees.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public final class CustomPayloadEvent {
    private CustomPayloadEvent() {}

    public static final class Context {
        private final boolean clientSide;
        private final ServerPlayer sender;

        public Context(boolean clientSide, ServerPlayer sender) { this.clientSide = clientSide; this.sender = sender; }

        public boolean isClientSide() { return clientSide; }

        /** The sending player for serverbound packets; null for clientbound ones. */
        public ServerPlayer getSender() { return sender; }
    }
}
