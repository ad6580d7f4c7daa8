/*
 * Sets up the mod's single network channel: it registers four server-to-client packets and three
 * client-to-server packets, then sends packets to one player or to the server. register() must run
 * once before any send. Client-bound handlers hand the packet to ClientPacketHandlers.
 * Server-bound handlers find the Wild Compass the sender is holding and either select a biome on
 * it, start a biome search through BiomeSearchService, or reset it. Search failures are reported
 * back with a SearchResultPacket that carries a message key.
 */
package dev.calnolia.network;

import dev.calnolia.CalnoLia;
import dev.calnolia.bestiary.BestiaryProgress;
import dev.calnolia.client.ClientPacketHandlers;
import dev.calnolia.item.CompassData;
import dev.calnolia.network.packet.BestiarySyncPacket;
import dev.calnolia.network.packet.BiomeEventSyncPacket;
import dev.calnolia.network.packet.OpenCompassScreenPacket;
import dev.calnolia.network.packet.ResetCompassPacket;
import dev.calnolia.network.packet.SearchBiomePacket;
import dev.calnolia.network.packet.SearchResultPacket;
import dev.calnolia.network.packet.SelectBiomePacket;
import dev.calnolia.registry.ModItems;
import dev.calnolia.search.BiomeSearchService;
import dev.calnolia.world.event.BiomeEventSnapshot;
import dev.calnolia.worldgen.ModBiomes;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public final class ModNetworking {
    /**
     * Client and server must agree on protocol version 3 to talk over this channel.
     */
    public static final SimpleChannel CHANNEL = ChannelBuilder.named("calnolia:main")
            .networkProtocolVersion(3)
            .simpleChannel();

    /**
     * Guards register() so a second call does not register the packets again or call build()
     * twice; synchronized on the method keeps two callers from both passing the check.
     */
    private static boolean registered;

    public static synchronized void register() {
        if (registered) return;
        // Within each direction the channel numbers packets in the order they are added, so
        // reordering these lines changes the wire IDs and both sides must use the same build.
        CHANNEL.play()
                .clientbound()
                .addMain(OpenCompassScreenPacket.class, codec(OpenCompassScreenPacket::encode, OpenCompassScreenPacket::decode), ModNetworking::handleOpen)
                .addMain(SearchResultPacket.class, codec(SearchResultPacket::encode, SearchResultPacket::decode), ModNetworking::handleResult)
                .addMain(BestiarySyncPacket.class, codec(BestiarySyncPacket::encode, BestiarySyncPacket::decode), ModNetworking::handleBestiary)
                .addMain(BiomeEventSyncPacket.class, codec(BiomeEventSyncPacket::encode, BiomeEventSyncPacket::decode), ModNetworking::handleBiomeEvent);
        CHANNEL.play()
                .serverbound()
                .addMain(SelectBiomePacket.class, codec(SelectBiomePacket::encode, SelectBiomePacket::decode), ModNetworking::handleSelect)
                .addMain(SearchBiomePacket.class, codec(SearchBiomePacket::encode, SearchBiomePacket::decode), ModNetworking::handleSearch)
                .addMain(ResetCompassPacket.class, codec(ResetCompassPacket::encode, ResetCompassPacket::decode), ModNetworking::handleReset);
        // Finishes the channel after both directions are added; sends are only meaningful after
        // this point.
        CHANNEL.build();
        registered = true;
    }

    // Adapts the packets' (packet, buffer) encoders to StreamCodec's (buffer, packet) order.
    private static <T> StreamCodec<RegistryFriendlyByteBuf, T> codec(BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder) {
        return StreamCodec.of((buffer, value) -> encoder.accept(value, buffer), decoder::apply);
    }

    private static void handleOpen(OpenCompassScreenPacket packet, CustomPayloadEvent.Context context) {
        // Client-only handler code is reached only when the context reports the client side.
        if (context.isClientSide()) {
            ClientPacketHandlers.open(packet);
        }
    }

    private static void handleResult(SearchResultPacket packet, CustomPayloadEvent.Context context) {
        if (context.isClientSide()) {
            ClientPacketHandlers.result(packet);
        }
    }

    private static void handleBestiary(BestiarySyncPacket packet, CustomPayloadEvent.Context context) {
        if (context.isClientSide()) {
            ClientPacketHandlers.bestiary(packet);
        }
    }

    private static void handleBiomeEvent(BiomeEventSyncPacket packet, CustomPayloadEvent.Context context) {
        if (context.isClientSide()) {
            ClientPacketHandlers.biomeEvent(packet);
        }
    }

    private static void handleSelect(SelectBiomePacket packet, CustomPayloadEvent.Context context) {
        // A null sender means the packet did not come from a player, so nothing can be looked up.
        ServerPlayer player = context.getSender();
        if (player == null) return;
        Optional<ItemStack> compass = heldCompass(player);
        // The change happens only when the path names a known biome and a compass is held;
        // otherwise nothing changes and nothing is sent back. The stored value is the biome's own
        // identifier path, not the raw string from the client.
        ModBiomes.byPath(packet.biomePath()).ifPresent(biome -> compass.ifPresent(stack -> CompassData.select(stack, biome.identifier().getPath())));
    }

    private static void handleSearch(SearchBiomePacket packet, CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (player == null) return;
        // Logs the player's profile name and the requested path before any checks, so requests
        // that fail are logged too.
        CalnoLia.LOGGER.info("Wild Compass request from {} for {}", player.getGameProfile().name(), packet.biomePath());
        Optional<ItemStack> compass = heldCompass(player);
        if (compass.isEmpty()) {
            // Failure reply with an empty biome path and zeroed fields; the client shows the
            // not_holding message.
            sendResult(player, new SearchResultPacket(false, "", 0, 0, 0, 0.0D, "", 0L, "message.calnolia.not_holding"));
            return;
        }
        ModBiomes.byPath(packet.biomePath()).ifPresentOrElse(biome -> {
            // Stores the biome on the compass before searching, so the selection is kept even if
            // the search finds nothing.
            CompassData.select(compass.get(), biome.identifier().getPath());
            BiomeSearchService.search(player, compass.get(), biome);
        }, () -> sendResult(player, new SearchResultPacket(false, packet.biomePath(), 0, 0, 0, 0.0D, "", 0L, "message.calnolia.no_selection")));
    }

    private static void handleReset(ResetCompassPacket packet, CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // With no sender or no held compass the request is silently ignored.
        if (player != null) heldCompass(player).ifPresent(CompassData::reset);
    }

    /**
     * Checks the main hand first, so a player holding a compass in both hands gets the main-hand
     * stack. The Optional wraps the object the getter returned, so CompassData changes act on that
     * stack.
     */
    public static Optional<ItemStack> heldCompass(ServerPlayer player) {
        if (player.getMainHandItem().is(ModItems.WILD_COMPASS.get())) return Optional.of(player.getMainHandItem());
        if (player.getOffhandItem().is(ModItems.WILD_COMPASS.get())) return Optional.of(player.getOffhandItem());
        return Optional.empty();
    }

    public static void sendResult(ServerPlayer player, SearchResultPacket packet) {
        // Delivers to the given player only.
        CHANNEL.send(packet, PacketDistributor.PLAYER.with(player));
    }

    public static void sendBestiary(ServerPlayer player) {
        // Takes a fresh snapshot of the player's bestiary progress when sent, so the client
        // receives the current values.
        CHANNEL.send(BestiarySyncPacket.from(BestiaryProgress.snapshot(player)), PacketDistributor.PLAYER.with(player));
    }

    public static void sendBiomeEvent(ServerPlayer player, BiomeEventSnapshot snapshot) {
        CHANNEL.send(new BiomeEventSyncPacket(snapshot.eventId(), snapshot.biomeId(), snapshot.phase(), snapshot.ticksRemaining(), snapshot.totalTicks()), PacketDistributor.PLAYER.with(player));
    }

    public static void sendToServer(Object packet) {
        // Used from the client; the packet must be one of the server-bound types registered above.
        CHANNEL.send(packet, PacketDistributor.SERVER.noArg());
    }

    private ModNetworking() {
    }
}
