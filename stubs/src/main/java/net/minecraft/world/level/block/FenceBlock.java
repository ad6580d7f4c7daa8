// Stand-in for Minecraft's FenceBlock: a fence post (connections are not modelled).
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(Properties properties) { super(properties); }
}
