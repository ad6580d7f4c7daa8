// Stand-in for Minecraft's BlockEntity: extra data kept at one block position (not saved with the world here).
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
    /** Nothing to flush: block entities live only in memory here. */
    public void setChanged() {}
}
