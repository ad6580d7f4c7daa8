// Stand-in for a GUI screen: keeps its widgets and focus; the launcher clicks, types, scrolls and closes through it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Keeps a single widget list and its focus; click, type, scroll and describe exist only for the
 * launcher, and init takes just the size rather than the client too.
 */
public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.title = title; }

    /** Called by Minecraft.setScreen (and on resize): sets the size, then the screen builds its widgets. */
    public final void init(int width, int height) {
        this.minecraft = Minecraft.getInstance();
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }
    protected void init() { }
    protected void clearWidgets() { widgets.clear(); setFocused(null); }
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
    protected void setInitialFocus(AbstractWidget widget) { setFocused(widget); }
    private void setFocused(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }
    /**
     * Returns false without asking any widget, unlike the game's screen, which passes the scroll
     * to the child under the mouse.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
    public boolean isPauseScreen() { return true; }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) if (w.visible) w.render(graphics);
    }
    public void onClose() { minecraft.setScreen(null); }

    public List<String> describe() {
        List<String> out = new ArrayList<>();
        out.add(getClass().getSimpleName() + " \"" + title.getString() + "\" " + width + "x" + height);
        for (int i = 0; i < widgets.size(); i++) out.add("  [" + i + "] " + widgets.get(i));
        return out;
    }
    /** Clicks the widget with this index, or the visible widget whose label is (or else contains) the text. */
    public String click(String target) {
        AbstractWidget w = null;
        if (target.matches("\\d+")) { int i = Integer.parseInt(target); if (i < widgets.size()) w = widgets.get(i); }
        for (AbstractWidget c : widgets) if (w == null && c.visible && c.getMessage().getString().equalsIgnoreCase(target)) w = c;
        for (AbstractWidget c : widgets) if (w == null && c.visible && c.getMessage().getString().toLowerCase().contains(target.toLowerCase())) w = c;
        if (w == null) return "no widget " + target;
        if (!w.visible || !w.active) return "not clickable: " + w;
        setFocused(w);
        w.onClick();
        return "clicked " + w;
    }
    public String type(String text) {
        if (!(focused instanceof EditBox box) || !box.visible) return "no focused text box";
        box.insertText(text);
        return "typed into " + box;
    }
    public boolean scroll(double x, double y, double amount) { return mouseScrolled(x, y, 0, amount); }
}
