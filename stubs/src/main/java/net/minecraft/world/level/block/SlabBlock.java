// Stand-in for Minecraft's SlabBlock: a half block (slab types are not modelled).
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) { super(properties); }
}
