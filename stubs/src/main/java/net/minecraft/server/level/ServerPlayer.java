// Stand-in for the game's ServerPlayer: game mode, permission level, chat output, tick event, respawn as a clone and dimension changes, each followed by the client at once (the respawn packet).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, profile); this.server = server; }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public MinecraftServer getServer() { return server; }
    public GameType gameMode() { return gameMode; }
    public void setGameMode(GameType mode) { gameMode = mode; }
    @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, level(), this, permissionLevel); }

    @Override public void tick() {
        super.tick();
        if (!isRemoved()) TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(this));
    }
    /** Death (events and drops first) respawns the player at once. */
    @Override public void die(DamageSource source) {
        if (dead) return;
        super.die(source);
        respawn(false);
    }

    /**
     * Replaces this player with a fresh one at the overworld spawn: PlayerEvent.Clone, then PlayerRespawnEvent.
     * Coming back from the End keeps inventory, health, effects and experience. Returns the new player, which
     * takes this one's place in the server's player list.
     */
    public ServerPlayer respawn(boolean endConquered) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        ServerPlayer np = new ServerPlayer(server, overworld, getGameProfile());
        np.gameMode = gameMode;
        np.permissionLevel = permissionLevel;
        if (endConquered) {
            np.getInventory().replaceWith(getInventory());
            np.setHealth(getHealth());
            getActiveEffects().forEach(np::addEffect);
            np.totalExperience = totalExperience;
        }
        PlayerEvent.Clone.BUS.post(new PlayerEvent.Clone(np, this));
        discard();
        BlockPos spawn = new BlockPos(0, overworld.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0);
        np.snapTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        overworld.addFreshEntity(np);
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        int i = players.indexOf(this);
        if (i >= 0) players.set(i, np); else players.add(np);
        PlayerEvent.PlayerRespawnEvent.BUS.post(new PlayerEvent.PlayerRespawnEvent(np, endConquered));
        Minecraft.getInstance().follow();
        return np;
    }
    /** Moves to (x, y, z) in another level (PlayerChangedDimensionEvent); leaving the End for the overworld respawns instead. */
    public ServerPlayer changeDimension(ServerLevel dest, double x, double y, double z) {
        ServerLevel from = level();
        if (from.dimension() == Level.END && dest.dimension() == Level.OVERWORLD) return respawn(true);
        snapTo(x, y, z, getYRot(), getXRot());
        if (from == dest) return this;
        from.removeEntity(this);
        setLevel(dest);
        dest.addFreshEntity(this);
        PlayerEvent.PlayerChangedDimensionEvent.BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        Minecraft.getInstance().follow();
        return this;
    }

    @Override protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        out.putString("GameMode", gameMode.getName());
        out.putInt("Permission", permissionLevel);
    }
    @Override protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        gameMode = GameType.byName(in.getStringOr("GameMode", "survival"));
        permissionLevel = in.getIntOr("Permission", 0);
    }
}
