// Stand-in for the game's small maths helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
}
