// Stand-in for Forge's TickEvent: end-of-tick events for the server, each player and the client.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public interface TickEvent {
    interface ServerTickEvent {
        record Post(MinecraftServer server) { public static final EventBus<Post> BUS = EventBus.create(Post.class); }
    }
    interface PlayerTickEvent {
        record Post(Player player) { public static final EventBus<Post> BUS = EventBus.create(Post.class); }
    }
    interface ClientTickEvent {
        record Post() { public static final EventBus<Post> BUS = EventBus.create(Post.class); }
    }
}
