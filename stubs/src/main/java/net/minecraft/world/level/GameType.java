// Stand-in for the game's GameType: a player's game mode.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    public static GameType byName(String name) { return valueOf(name.toUpperCase(java.util.Locale.ROOT)); }
}
