/*
 * Feeds bestiary progress from server events and pushes the updated state to the player's client.
 * Biomes are discovered when the player stands in one of the mod's biomes, mobs when a horror
 * first comes into tracking range, and kills when a horror dies with a player credited. Every path
 * that changes progress follows the change with sendBestiary, and login, respawn and dimension
 * change send it unconditionally, so the client copy is refreshed whenever the server player
 * entity is replaced or the game is joined.
 */
package dev.calnolia.event;

import dev.calnolia.bestiary.BestiaryProgress;
import dev.calnolia.entity.HorrorMob;
import dev.calnolia.network.ModNetworking;
import dev.calnolia.worldgen.ModBiomes;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Discovery and kill tracking for the client bestiary.
 */
public final class BestiaryEvents {
    public static void register() {
        TickEvent.PlayerTickEvent.Post.BUS.addListener(BestiaryEvents::onPlayerTick);
        PlayerEvent.StartTracking.BUS.addListener(BestiaryEvents::onStartTracking);
        // A clone replaces the player entity on death or when returning from the End, so progress
        // is carried from the old entity to the new one.
        PlayerEvent.Clone.BUS.addListener(event -> {
            BestiaryProgress.copy(event.getOriginal(), event.getEntity());
        });
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                discoverCurrentBiome(player);
                ModNetworking.sendBestiary(player);
            }
        });
        // Respawn only resends progress, since the clone listener has already moved it across.
        PlayerEvent.PlayerRespawnEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                ModNetworking.sendBestiary(player);
            }
        });
        PlayerEvent.PlayerChangedDimensionEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                discoverCurrentBiome(player);
                ModNetworking.sendBestiary(player);
            }
        });
        LivingDeathEvent.BUS.addListener(BestiaryEvents::onLivingDeath);
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        // Biome checks run once every 40 ticks per player, about every two seconds, rather than
        // every tick.
        if (!(event.player() instanceof ServerPlayer player) || player.tickCount % 40 != 0) return;
        discoverCurrentBiome(player);
    }

    private static void discoverCurrentBiome(ServerPlayer player) {
        Holder<Biome> currentBiome = player.level().getBiome(player.blockPosition());
        for (ResourceKey<Biome> biome : ModBiomes.ALL) {
            // Only the first matching mod biome is handled, and the method returns after it
            // whether or not the biome was new. A biome that is not one of the mod's biomes does
            // nothing.
            if (!currentBiome.is(biome)) continue;
            String path = biome.identifier().getPath();
            // The message and sync happen only when discoverBiome returns true. Passing true to
            // displayClientMessage shows the text above the hotbar instead of in chat.
            if (BestiaryProgress.discoverBiome(player, path)) {
                player.displayClientMessage(Component.translatable(
                        "message.calnolia.bestiary.biome_discovered",
                        Component.translatable(ModBiomes.translationKey(biome))), true);
                ModNetworking.sendBestiary(player);
            }
            return;
        }
    }

    private static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getTarget() instanceof HorrorMob horror)) return;
        // StartTracking fires when the horror enters the player's tracking range, so seeing a mob
        // nearby counts as discovering it without a kill.
        if (BestiaryProgress.discoverMob(player, horror.kind())) {
            player.displayClientMessage(Component.translatable(
                    "message.calnolia.bestiary.mob_discovered",
                    Component.translatable("entity.calnolia." + horror.kind().id())), true);
            ModNetworking.sendBestiary(player);
        }
    }

    private static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof HorrorMob horror)) return;
        ServerPlayer player;
        // The source entity is the one responsible for the damage. If it is not a server player,
        // the kill credit the horror recorded is used instead, and a death with neither is
        // ignored.
        if (event.getSource().getEntity() instanceof ServerPlayer direct) {
            player = direct;
        } else if (horror.getKillCredit() instanceof ServerPlayer credited) {
            player = credited;
        } else {
            return;
        }
        boolean firstDiscovery = BestiaryProgress.recordKill(player, horror.kind());
        if (firstDiscovery) {
            player.displayClientMessage(Component.translatable(
                    "message.calnolia.bestiary.mob_discovered",
                    Component.translatable("entity.calnolia." + horror.kind().id())), true);
        }
        // Sync is sent on every credited kill, not only the first, because recordKill is called
        // each time.
        ModNetworking.sendBestiary(player);
    }

    private BestiaryEvents() {
    }
}
