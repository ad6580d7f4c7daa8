// Stand-in for Forge's ClientPlayerNetworkEvent: LoggingOut is posted when the client leaves the world.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class ClientPlayerNetworkEvent {
    public static final class LoggingOut extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingOut> BUS = EventBus.create(LoggingOut.class);
    }
}
