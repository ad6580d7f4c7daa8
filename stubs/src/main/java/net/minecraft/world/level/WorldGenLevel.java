// Stand-in for Minecraft's WorldGenLevel: the world view features place into.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {}
