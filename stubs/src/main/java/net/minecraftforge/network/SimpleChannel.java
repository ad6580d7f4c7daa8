// Stand-in for Forge's SimpleChannel: registered packets sent in memory as real bytes, queued until the receiving side's next pass.
package net.minecraftforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public final class SimpleChannel {
    private final String name;
    private final int version;
    private final List<Packet<?>> packets = new ArrayList<>();
    private boolean built;

    SimpleChannel(String name, int version) { this.name = name; this.version = version; }

    private record Packet<T>(Class<T> type, boolean clientbound, StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, CustomPayloadEvent.Context> handler) {}

    public Play play() { return new Play(); }

    public SimpleChannel build() { built = true; return this; }

    public final class Play {
        public Direction clientbound() { return new Direction(true); }
        public Direction serverbound() { return new Direction(false); }
    }

    public final class Direction {
        private final boolean clientbound;
        private Direction(boolean clientbound) { this.clientbound = clientbound; }

        public <T> Direction addMain(Class<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, CustomPayloadEvent.Context> handler) {
            if (built) throw new IllegalStateException("Channel " + name + " is already built");
            packets.add(new Packet<>(type, clientbound, codec, handler));
            return this;
        }
    }

    /**
     * One queue shared by every channel and both sides: unlike Forge, nothing crosses a network,
     * and packets wait here until deliverPending drains them.
     */
    private static final java.util.ArrayDeque<Runnable> PENDING = new java.util.ArrayDeque<>();

    /** Encodes the packet id and body into bytes, queued for the receiving side's next pass (deliverPending). */
    public void send(Object packet, PacketDistributor.PacketTarget target) {
        if (!built) throw new IllegalStateException("Channel " + name + " (protocol " + version + ") is not built");
        boolean toClient = target.toClient();
        int id = indexOf(packet.getClass(), toClient);
        ByteBuf bytes = Unpooled.buffer();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(bytes);
        buf.writeVarInt(id);
        encode(packets.get(id), packet, buf);
        // Delivery is deferred rather than immediate, and the buffer is released once the handler
        // finishes, even if it throws.
        PENDING.add(() -> { try { receive(bytes, buf, toClient); } finally { bytes.release(); } });
    }

    /** The main-thread pass: decodes queued packets and runs their handlers (and those they send) until none is left. */
    public static void deliverPending() { for (Runnable r; (r = PENDING.poll()) != null; ) r.run(); }

    private int indexOf(Class<?> type, boolean toClient) {
        for (int i = 0; i < packets.size(); i++) if (packets.get(i).type == type && packets.get(i).clientbound == toClient) return i;
        throw new IllegalArgumentException(type.getSimpleName() + " is not a registered " + (toClient ? "clientbound" : "serverbound") + " packet of " + name);
    }

    private static <T> void encode(Packet<T> p, Object packet, RegistryFriendlyByteBuf buf) { p.codec.encode(buf, p.type.cast(packet)); }

    private <T> void receive(ByteBuf bytes, RegistryFriendlyByteBuf buf, boolean toClient) {
        @SuppressWarnings("unchecked") Packet<T> p = (Packet<T>) packets.get(buf.readVarInt());
        T decoded = p.codec.decode(buf);
        if (bytes.readableBytes() > 0) throw new IllegalStateException(p.type.getSimpleName() + " left " + bytes.readableBytes() + " unread bytes");
        // The integrated server's player is also the client's player, so a serverbound packet's sender is that player.
        ServerPlayer sender = toClient ? null : (ServerPlayer) (Object) Minecraft.getInstance().player;
        // The handler runs directly, and its context offers none of Forge's enqueueWork or
        // setPacketHandled.
        p.handler.accept(decoded, new CustomPayloadEvent.Context(toClient, sender));
    }
}
