// Stand-in for the game's AbstractContainerMenu: the base the mod's menu extends.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    protected AbstractContainerMenu(MenuType<?> type, int containerId) {}
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
}
