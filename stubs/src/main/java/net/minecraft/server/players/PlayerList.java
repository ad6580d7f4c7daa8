// Stand-in for Minecraft's PlayerList: the players on the server, and broadcast chat.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    /** The live (mutable) list; respawn replaces entries in place. */
    public List<ServerPlayer> getPlayers() { return players; }
    public void broadcastSystemMessage(Component message, boolean actionBar) { for (ServerPlayer p : List.copyOf(players)) p.displayClientMessage(message, actionBar); }
}
