// Stand-in for Minecraft's FluidState: whether a block space holds a fluid (only water here).
package net.minecraft.world.level.material;

public record FluidState(boolean water) {
    public static final FluidState EMPTY = new FluidState(false), WATER = new FluidState(true);
    public boolean isEmpty() { return !water; }
}
