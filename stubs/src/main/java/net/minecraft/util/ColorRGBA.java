// Stand-in for the game's packed ARGB colour value.
package net.minecraft.util;

public record ColorRGBA(int rgba) {}
