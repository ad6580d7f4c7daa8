// Stand-in for Minecraft's SoundType: the named sound set of a block.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType WOOD = new SoundType("wood"), GRASS = new SoundType("grass"), STONE = new SoundType("stone"), DEEPSLATE = new SoundType("deepslate"),
        CALCITE = new SoundType("calcite"), GRAVEL = new SoundType("gravel"), VINE = new SoundType("vine");
}
