// Stand-in for the game's MenuType: a registered factory for container menus.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    public interface MenuSupplier<T extends AbstractContainerMenu> { T create(int containerId, Inventory inventory); }
    private final MenuSupplier<T> factory;
    public MenuType(MenuSupplier<T> factory, FeatureFlagSet flags) { this.factory = factory; }
    public T create(int containerId, Inventory inventory) { return factory.create(containerId, inventory); }
}
