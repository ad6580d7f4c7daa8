// Stand-in for GuiGraphics: records every string, rectangle and texture drawn so the launcher can print them; as in the game, text whose colour has zero alpha is not drawn.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Records each draw call as a line of text in drawn instead of rendering, unlike the game's
 * GuiGraphics; the GUI width and height are the constructor's fixed values, not the window's
 * scaled size.
 */
public class GuiGraphics {
    private final int width, height;
    public final List<String> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }
    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    private static String hex(int color) { return "#" + Integer.toHexString(color).toUpperCase(); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " " + hex(color));
    }
    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        drawn.add("gradient " + x1 + "," + y1 + " to " + x2 + "," + y2 + " " + hex(top) + " to " + hex(bottom));
    }
    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0) drawn.add("text \"" + text + "\" at " + x + "," + y + " " + hex(color) + (shadow ? " shadow" : ""));
    }
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) { drawString(font, text.getString(), x, y, color, shadow); }
    public void drawString(Font font, Component text, int x, int y, int color) { drawString(font, text.getString(), x, y, color, true); }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
    public void drawWordWrap(Font font, Component text, int x, int y, int width, int color) {
        for (String line : font.split(text.getString(), width)) { drawString(font, line, x, y, color, false); y += font.lineHeight; }
    }
    public void blit(RenderPipelines.Pipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        drawn.add("blit " + texture + " (" + pipeline.name() + ") at " + x + "," + y + " size " + width + "x" + height
                + " from " + (int) u + "," + (int) v + " " + uWidth + "x" + vHeight + " of " + textureWidth + "x" + textureHeight);
    }
}
