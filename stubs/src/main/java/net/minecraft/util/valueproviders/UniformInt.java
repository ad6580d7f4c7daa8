// Stand-in for the game's uniform integer range provider (inclusive bounds).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public record UniformInt(int min, int max) {
    public static UniformInt of(int min, int max) { return new UniformInt(min, max); }
    public int sample(RandomSource random) { return min + random.nextInt(max - min + 1); }
}
