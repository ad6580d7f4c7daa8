/*
 * Builds the /calnolia Brigadier tree and registers it on the dispatcher supplied by a
 * RegisterCommandsEvent. Each branch reads its argument, calls into the biome table, compass item,
 * search service, event manager, spawner or config, and answers through the command source. The
 * int each branch returns becomes the command's result, with 0 marking a rejected name. The locate
 * branch depends on CompassLookup handing back either the held compass itself or a fresh stack, so
 * the search can write into it before a fresh stack is given to the player.
 */
package dev.calnolia.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import dev.calnolia.config.CalnoLiaConfig;
import dev.calnolia.item.CompassData;
import dev.calnolia.registry.ModItems;
import dev.calnolia.search.BiomeSearchService;
import dev.calnolia.world.event.BiomeEventManager;
import dev.calnolia.world.event.BiomeEventSnapshot;
import dev.calnolia.world.event.BiomeEventType;
import dev.calnolia.world.spawn.WildMobSpawner;
import dev.calnolia.worldgen.ModBiomes;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.RegisterCommandsEvent;

/**
 * Registers the /calnolia command tree. The event, spawn_stats and reload branches need
 * operator permission level 2; the others are open to every player.
 */
public final class ModCommands {
    private ModCommands() {
    }

    /**
     * Every branch below hangs off the single "calnolia" literal and is added in one register call
     * on the event's dispatcher.
     */
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("calnolia")
                .then(Commands.literal("list_biomes")
                        .executes(context -> {
                            // The biome paths are joined with ", ", so keys a and b print as "a,
                            // b".
                            context.getSource().sendSuccess(() -> Component.literal(String.join(", ", ModBiomes.BY_PATH.keySet())), false);
                            // The result is the size of ModBiomes.ALL, passed on as the command's
                            // success count.
                            return ModBiomes.ALL.size();
                        }))
                .then(Commands.literal("give_compass")
                        .executes(context -> {
                            // Throws a command exception when the source is not a player, such as
                            // the server console, so nothing below runs for it.
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            ItemStack stack = new ItemStack(ModItems.WILD_COMPASS.get());
                            // If add cannot place the stack, it is dropped as an item at the
                            // player instead of being lost.
                            if (!player.getInventory().add(stack)) {
                                player.drop(stack, false);
                            }
                            context.getSource().sendSuccess(() -> Component.translatable("command.calnolia.give_compass"), false);
                            return 1;
                        }))
                .then(Commands.literal("locate")
                        .then(Commands.argument("biome", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    // Every key of BY_PATH is offered, and the typed prefix is not
                                    // checked here.
                                    ModBiomes.BY_PATH.keySet().forEach(builder::suggest);
                                    return builder.buildFuture();
                                })
                                .executes(context -> {
                                    String name = StringArgumentType.getString(context, "biome");
                                    // An empty result means the word is not a known path, which
                                    // ends the command with a failure message and result 0 before
                                    // a player is required.
                                    Optional<ResourceKey<Biome>> key = ModBiomes.byPath(name);
                                    if (key.isEmpty()) {
                                        context.getSource().sendFailure(Component.translatable("command.calnolia.unknown_biome", name));
                                        return 0;
                                    }
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    // A held compass comes back as the very stack in the hand,
                                    // which is what the reference comparisons below use to tell it
                                    // from a new one.
                                    ItemStack stack = CompassLookup.getOrCreateCompass(player);
                                    // The search writes its result into this stack, so a held
                                    // compass is updated in place.
                                    BiomeSearchService.searchFromCommand(player, stack, key.get());
                                    // A new compass is handed over only after the search wrote to it,
                                    // since the inventory keeps a copy of what it is given.
                                    if (stack != player.getMainHandItem() && stack != player.getOffhandItem() && !player.getInventory().add(stack)) player.drop(stack, false);
                                    return 1;
                                })))
                .then(Commands.literal("event")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("status")
                                .executes(context -> {
                                    BiomeEventSnapshot snapshot = BiomeEventManager.snapshot(context.getSource().getLevel());
                                    // The tick count is turned into seconds by integer division at
                                    // 20 ticks per second, so 1234 ticks shows as "61s", with the
                                    // fraction dropped.
                                    context.getSource().sendSuccess(() -> Component.literal("Event=" + snapshot.eventId()
                                            + " phase=" + snapshot.phase()
                                            + " remaining=" + snapshot.ticksRemaining() / 20 + "s"), false);
                                    return 1;
                                }))
                        .then(Commands.literal("stop")
                                .executes(context -> {
                                    BiomeEventManager.stop(context.getSource().getServer());
                                    // Passing true also sends the stop notice to other operators,
                                    // not only to the caller.
                                    context.getSource().sendSuccess(() -> Component.translatable("command.calnolia.event.stopped"), true);
                                    return 1;
                                }))
                        .then(Commands.literal("start")
                                .then(Commands.argument("event", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            // Suggestions list the id of every BiomeEventType,
                                            // matching the ids that byId accepts below.
                                            for (BiomeEventType type : BiomeEventType.values()) builder.suggest(type.id());
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> {
                                            String id = StringArgumentType.getString(context, "event");
                                            Optional<BiomeEventType> type = BiomeEventType.byId(id);
                                            if (type.isEmpty()) {
                                                context.getSource().sendFailure(Component.translatable("command.calnolia.event.unknown", id));
                                                return 0;
                                            }
                                            // This branch sends no success text of its own after
                                            // starting the event.
                                            BiomeEventManager.start(context.getSource().getServer(), type.get());
                                            return 1;
                                        }))))
                .then(Commands.literal("spawn_stats")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(context -> {
                            // The spawner's diagnostics string is appended as is after the fixed
                            // prefix.
                            context.getSource().sendSuccess(() -> Component.literal("Wild mob spawner: "
                                    + WildMobSpawner.diagnostics()), false);
                            return 1;
                        }))
                .then(Commands.literal("reload")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(context -> {
                            // Shows the current search radius and search time limit as arguments
                            // of the translation key.
                            context.getSource().sendSuccess(() -> Component.translatable("command.calnolia.config",
                                    CalnoLiaConfig.SEARCH_RADIUS.get(),
                                    CalnoLiaConfig.MAX_SEARCH_TIME_MS.get()), false);
                            return 1;
                        })));
    }

    /**
     * Groups the helper that decides which compass stack the locate branch writes into.
     */
    private static final class CompassLookup {
        /**
         * The main hand is checked before the off hand. Only when neither holds a Wild Compass is
         * a new one, with reset data, made for the player.
         */
        private static ItemStack getOrCreateCompass(ServerPlayer player) {
            ItemStack main = player.getMainHandItem();
            if (main.is(ModItems.WILD_COMPASS.get())) return main;
            ItemStack off = player.getOffhandItem();
            if (off.is(ModItems.WILD_COMPASS.get())) return off;
            ItemStack stack = new ItemStack(ModItems.WILD_COMPASS.get());
            CompassData.reset(stack);
            return stack;
        }
    }
}
