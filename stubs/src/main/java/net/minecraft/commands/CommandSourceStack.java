// Stand-in for the game's command source: who runs a command (player or console), where, with which permission level; replies print as chat.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public final class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final @Nullable Entity entity;
    private final int permissionLevel;

    /** entity == null is the server console. */
    public CommandSourceStack(MinecraftServer server, ServerLevel level, @Nullable Entity entity, int permissionLevel) {
        this.server = server; this.level = level; this.entity = entity; this.permissionLevel = permissionLevel;
    }
    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    /** Prints "[chat] text" for a player, "[console] text" for the console; broadcastToAdmins also shows "[Source: text]" to other operators. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        reply(text, "");
        if (!broadcastToAdmins) return;
        String name = entity instanceof ServerPlayer p ? p.getGameProfile().name() : "Server";
        for (ServerPlayer p : server.getPlayerList().getPlayers())
            if (p != entity && p.getPermissionLevel() >= Commands.LEVEL_GAMEMASTERS) host.Launcher.print("[chat] [" + name + ": " + text.getString() + "]");
    }
    /** Like sendSuccess, marked as the game's red error text. */
    public void sendFailure(Component message) { reply(message, "[red] "); }
    private void reply(Component message, String mark) {
        if (entity == null) host.Launcher.print("[console] " + mark + message.getString());
        else if (entity instanceof ServerPlayer) host.Launcher.print("[chat] " + mark + message.getString());
    }
}
