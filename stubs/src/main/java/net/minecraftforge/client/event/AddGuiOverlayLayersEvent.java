// Stand-in for Forge's AddGuiOverlayLayersEvent: hands mods the HUD layer list to add to.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.*;
import net.minecraft.client.gui.LayeredDraw;

public final class AddGuiOverlayLayersEvent {
    private final LayeredDraw layers;
    public AddGuiOverlayLayersEvent(LayeredDraw layers) { this.layers = layers; }
    public static EventBus<AddGuiOverlayLayersEvent> getBus(BusGroup group) { return EventBus.create(group, AddGuiOverlayLayersEvent.class); }
    public LayeredDraw getLayeredDraw() { return layers; }
}
