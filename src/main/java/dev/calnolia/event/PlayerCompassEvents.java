/*
 * Makes sure each player holds a wild compass when they log in or respawn after death, adding one
 * to the inventory or dropping it at their feet if the inventory has no room.
 */
package dev.calnolia.event;

import dev.calnolia.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Gives players a wild compass on login and on respawn after death when they carry none.
 */
public final class PlayerCompassEvents {
    public static void register() {
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> ensureCompass(event.getEntity()));
        PlayerEvent.PlayerRespawnEvent.BUS.addListener(event -> {
            // Leaving the End through its exit portal also fires a respawn event, and that case is
            // skipped.
            if (!event.isEndConquered()) {
                ensureCompass(event.getEntity());
            }
        });
    }

    private static void ensureCompass(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        Inventory inventory = serverPlayer.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            // Any slot holding a compass counts, so a player who already has one never gets a
            // second.
            if (inventory.getItem(slot).is(ModItems.WILD_COMPASS.get())) return;
        }
        ItemStack compass = new ItemStack(ModItems.WILD_COMPASS.get());
        // If the inventory cannot take the stack, the compass is dropped at the player.
        if (!inventory.add(compass)) {
            serverPlayer.drop(compass, false);
        }
    }

    private PlayerCompassEvents() {
    }
}
