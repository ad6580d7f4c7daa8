// Stand-in for the game's uniform integer range (inclusive bounds); experience drops are not modelled.
package net.minecraft.util.valueproviders;

public record UniformInt(int min, int max) {
    public static UniformInt of(int min, int max) { return new UniformInt(min, max); }
}
