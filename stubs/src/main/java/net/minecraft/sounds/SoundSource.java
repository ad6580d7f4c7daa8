// Stand-in for the game's sound categories (volume sliders) the mod plays on.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, HOSTILE, AMBIENT }
