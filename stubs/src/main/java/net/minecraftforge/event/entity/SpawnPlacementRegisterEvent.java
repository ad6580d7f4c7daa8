// Stand-in for Forge's SpawnPlacementRegisterEvent: collects spawn placements for the poster to apply.
package net.minecraftforge.event.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class SpawnPlacementRegisterEvent {
    public static final EventBus<SpawnPlacementRegisterEvent> BUS = EventBus.create(SpawnPlacementRegisterEvent.class);
    private final List<Entry<?>> entries = new ArrayList<>();

    public enum Operation { REPLACE }

    public record Entry<T extends Entity>(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
        /** For the launcher: installs this rule into SpawnPlacements (REPLACE, the only operation, replaces any earlier rule). */
        public void install() { SpawnPlacements.register(type, placement, heightmap, predicate); }
    }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        entries.add(new Entry<>(type, placement, heightmap, predicate));
    }

    public List<Entry<?>> getEntries() { return entries; }
}
