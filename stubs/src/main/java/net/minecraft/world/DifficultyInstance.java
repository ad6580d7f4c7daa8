// Stand-in for Minecraft's DifficultyInstance: handed to spawns; nothing reads it here.
package net.minecraft.world;

public class DifficultyInstance {}
