// Stand-in for a GUI widget: position, size, message, visible/active flags and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Holds a widget's bounds, label and flags for the launcher to print; unlike the game's widget,
 * onClick here is abstract and takes no mouse position, and render takes only the graphics.
 */
public abstract class AbstractWidget {
    protected int x, y, width, height;
    public boolean visible = true, active = true;
    protected Component message;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }
    public void setPosition(int x, int y) { this.x = x; this.y = y; }
    public void setMessage(Component message) { this.message = message; }
    public Component getMessage() { return message; }
    public void setFocused(boolean focused) { this.focused = focused; }
    /** A click that landed on this visible, active widget. */
    public abstract void onClick();
    public abstract void render(GuiGraphics graphics);

    @Override public String toString() {
        return getClass().getSimpleName() + " \"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height
                + (visible ? "" : " hidden") + (active ? "" : " inactive") + (focused ? " focused" : "");
    }
}
