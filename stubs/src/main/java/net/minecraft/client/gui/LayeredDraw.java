// Stand-in for the HUD layer stack: named layers drawn in the order added.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.Identifier;

public class LayeredDraw {
    public interface Layer { void render(GuiGraphics graphics, DeltaTracker tracker); }
    private final Map<Identifier, Layer> layers = new LinkedHashMap<>();

    public LayeredDraw add(Identifier id, Layer layer) { layers.put(id, layer); return this; }
    public void render(GuiGraphics graphics, DeltaTracker tracker) { layers.values().forEach(l -> l.render(graphics, tracker)); }
}
