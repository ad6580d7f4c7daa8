package dev.calnolia.menu;

import dev.calnolia.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Slotless menu registered as ModMenus.COMPASS. Nothing opens it; the compass uses its own screen.
 */
public final class CompassMenu extends AbstractContainerMenu {
    public CompassMenu(int containerId, Inventory inventory) {
        super(ModMenus.COMPASS.get(), containerId);
    }

    /**
     * There are no slots, so shift-clicking moves nothing.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
