// Stand-in for the game's chat colours (the ones the mod uses), each with its RGB.
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), GOLD(0xFFAA00);

    private final int color;
    ChatFormatting(int color) { this.color = color; }
    public Integer getColor() { return color; }
}
