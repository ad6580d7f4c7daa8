/*
 * Registers one menu type, "compass", built through CompassMenu's constructor and enabled under
 * the default feature flags.
 */
package dev.calnolia.registry;

import dev.calnolia.menu.CompassMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "calnolia");
    public static final RegistryObject<MenuType<CompassMenu>> COMPASS = MENUS.register("compass", () -> new MenuType<>(CompassMenu::new, FeatureFlags.DEFAULT_FLAGS));

    /**
     * COMPASS resolves only after this call hands MENUS to the bus group.
     */
    public static void register(BusGroup busGroup) { MENUS.register(busGroup); }

    private ModMenus() {}
}
