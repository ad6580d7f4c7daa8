// Stand-in for Minecraft's MapColor: the colour a block shows on maps.
package net.minecraft.world.level.material;

public record MapColor(int col) {
    public static final MapColor NONE = new MapColor(0), COLOR_GREEN = new MapColor(0x667F33), COLOR_RED = new MapColor(0x993333), COLOR_YELLOW = new MapColor(0xE5E533), COLOR_BLUE = new MapColor(0x334CB2),
        COLOR_ORANGE = new MapColor(0xD87F33), ICE = new MapColor(0xA0A0FF), COLOR_PURPLE = new MapColor(0x7F3FB2), COLOR_LIGHT_BLUE = new MapColor(0x6699D8), COLOR_BLACK = new MapColor(0x191919);
}
