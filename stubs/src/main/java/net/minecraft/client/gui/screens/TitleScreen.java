// Stand-in for the main menu: draws its panorama background, then its widgets.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Its panorama here is only a black fill over the GUI.
 */
public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.literal("Main menu")); }
    protected void renderPanorama(GuiGraphics graphics, float partialTick) { graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), 0xFF000000); }
    @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderPanorama(graphics, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
