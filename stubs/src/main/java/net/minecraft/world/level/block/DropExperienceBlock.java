// Stand-in for Minecraft's DropExperienceBlock: an ore that drops experience in a range when mined.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.UniformInt;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(UniformInt xpRange, Properties properties) { super(properties); }
}
