// Stand-in for Minecraft's Difficulty: the four world difficulties.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;
    public String getKey() { return name().toLowerCase(java.util.Locale.ROOT); }
    public static Difficulty byName(String name) {
        for (Difficulty d : values()) if (d.getKey().equals(name)) return d;
        return null;
    }
}
