// Stand-in for the game's MobCategory: spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, MISC }
