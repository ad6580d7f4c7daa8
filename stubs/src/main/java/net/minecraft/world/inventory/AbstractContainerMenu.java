// Stand-in for the game's AbstractContainerMenu: a menu with its type and container id.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> type;
    public final int containerId;
    protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.type = type; this.containerId = containerId; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
}
