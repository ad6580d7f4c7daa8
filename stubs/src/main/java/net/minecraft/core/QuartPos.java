// Stand-in for the game's quarter-block (biome cell) coordinates: 4 blocks per cell.
package net.minecraft.core;

public final class QuartPos {
    private QuartPos() {}
    public static int fromBlock(int block) { return block >> 2; }
}
