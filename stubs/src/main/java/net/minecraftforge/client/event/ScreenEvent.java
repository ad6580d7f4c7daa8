// Stand-in for Forge's ScreenEvent: Opening lets listeners swap the screen about to open.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ScreenEvent {
    public static final class Opening extends ScreenEvent {
        public static final EventBus<Opening> BUS = EventBus.create(Opening.class);
        private Screen newScreen;
        public Opening(Screen newScreen) { this.newScreen = newScreen; }
        public Screen getNewScreen() { return newScreen; }
        public void setNewScreen(Screen screen) { newScreen = screen; }
    }
}
