// Stand-in for a text field: holds its text, hint and responder; typed text goes in when it has focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }
    public void setHint(Component hint) { this.hint = hint; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }
    /** Typing: appends at the end (the cursor is always at the end here), then tells the responder. */
    public void insertText(String text) {
        value += text;
        if (responder != null) responder.accept(value);
    }
    @Override public void onClick() { }
    @Override public void render(GuiGraphics g) {
        g.fill(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        if (value.isEmpty() && hint != null && !focused) g.drawString(font, hint, x + 4, y + (height - 8) / 2, 0xFF707070);
        else g.drawString(font, value + (focused ? "_" : ""), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
    @Override public String toString() {
        return super.toString() + " text \"" + value + "\"" + (hint == null ? "" : " hint \"" + hint.getString() + "\"");
    }
}
