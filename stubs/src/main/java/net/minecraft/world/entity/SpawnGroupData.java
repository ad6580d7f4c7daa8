// Stand-in for the game's SpawnGroupData: data shared by the members of one spawn group.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
