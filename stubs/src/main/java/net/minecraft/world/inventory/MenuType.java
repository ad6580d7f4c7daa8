// Stand-in for the game's MenuType: a registered menu type (menus are never opened here).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    public interface MenuSupplier<T extends AbstractContainerMenu> { T create(int containerId, Inventory inventory); }
    public MenuType(MenuSupplier<T> factory, FeatureFlagSet flags) {}
}
