// Stand-in for the game's text style: here only the colour, which the mod sets and the client draws.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color) {
    public static final Style EMPTY = new Style(null);
    public Style withColor(TextColor c) { return new Style(c); }
    public Style applyFormat(ChatFormatting f) { return f.getColor() == null ? this : new Style(TextColor.fromRgb(f.getColor())); }
}
