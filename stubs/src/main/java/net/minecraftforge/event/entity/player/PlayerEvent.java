// Stand-in for Forge's PlayerEvent family: login, respawn, clone, tracking and dimension change of a player.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class PlayerEvent {
    private final Player player;

    protected PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static final class PlayerLoggedInEvent extends PlayerEvent {
        public static final EventBus<PlayerLoggedInEvent> BUS = EventBus.create(PlayerLoggedInEvent.class);
        public PlayerLoggedInEvent(Player player) { super(player); }
    }

    public static final class PlayerRespawnEvent extends PlayerEvent {
        public static final EventBus<PlayerRespawnEvent> BUS = EventBus.create(PlayerRespawnEvent.class);
        private final boolean endConquered;
        public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); this.endConquered = endConquered; }
        public boolean isEndConquered() { return endConquered; }
    }

    /** The new player is getEntity(); the one it replaces is getOriginal(). */
    public static final class Clone extends PlayerEvent {
        public static final EventBus<Clone> BUS = EventBus.create(Clone.class);
        private final Player original;
        /**
         * Has no isWasDeath, unlike Forge's Clone, so a listener cannot tell a death from a return
         * out of the End.
         */
        public Clone(Player player, Player original) { super(player); this.original = original; }
        public Player getOriginal() { return original; }
    }

    public static final class StartTracking extends PlayerEvent {
        public static final EventBus<StartTracking> BUS = EventBus.create(StartTracking.class);
        private final Entity target;
        public StartTracking(Player player, Entity target) { super(player); this.target = target; }
        public Entity getTarget() { return target; }
    }

    public static final class PlayerChangedDimensionEvent extends PlayerEvent {
        public static final EventBus<PlayerChangedDimensionEvent> BUS = EventBus.create(PlayerChangedDimensionEvent.class);
        /**
         * Carries no from and to dimensions, unlike Forge's event.
         */
        public PlayerChangedDimensionEvent(Player player) { super(player); }
    }
}
