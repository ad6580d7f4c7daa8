// Stand-in for Minecraft's ColoredFallingBlock: a gravity block with a dust colour (falling is not simulated).
package net.minecraft.world.level.block;

import net.minecraft.util.ColorRGBA;

public class ColoredFallingBlock extends Block {
    public ColoredFallingBlock(ColorRGBA dustColor, Properties properties) { super(properties); }
}
