// Stand-in for Minecraft's LeavesBlock: tree leaves (decay is not simulated).
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(float leafParticleChance, Properties properties) { super(properties); }
}
