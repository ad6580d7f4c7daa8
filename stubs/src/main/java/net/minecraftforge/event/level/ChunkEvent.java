// Stand-in for Forge's ChunkEvent: Load fires when a level first loads a chunk.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class ChunkEvent {
    private ChunkEvent() {}

    public static final class Load {
        public static final EventBus<Load> BUS = EventBus.create(Load.class);
        private final Level level;
        private final ChunkAccess chunk;

        /**
         * Lacks Forge's isNewChunk flag, so new and saved chunks look alike to listeners.
         */
        public Load(Level level, ChunkAccess chunk) { this.level = level; this.chunk = chunk; }

        public Level getLevel() { return level; }

        public ChunkAccess getChunk() { return chunk; }
    }
}
