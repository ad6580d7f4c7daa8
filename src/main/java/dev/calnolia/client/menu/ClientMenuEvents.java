/*
 * Installs one screen-opening listener that swaps in the custom title screen.
 */
package dev.calnolia.client.menu;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.client.event.ScreenEvent;

/** Replaces only the main menu panorama; every vanilla TitleScreen behavior remains vanilla. */
public final class ClientMenuEvents {
    private static boolean registered;

    public static synchronized void register() {
        if (registered) {
            return;
        }

        registered = true;
        ScreenEvent.Opening.BUS.addListener(event -> {
            // The exact class check leaves subclasses, including the replacement, alone, so the
            // swap never triggers itself again.
            if (event.getNewScreen() == null || event.getNewScreen().getClass() != TitleScreen.class) {
                return;
            }

            event.setNewScreen(new BeyondTitleScreen());
        });
    }

    private ClientMenuEvents() {
    }
}
