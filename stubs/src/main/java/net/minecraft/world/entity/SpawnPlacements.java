// Stand-in for the game's SpawnPlacements: the placement type and spawn rule kept per entity type.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    public interface SpawnPredicate<T extends Entity> { boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random); }
    public record Data(SpawnPlacementType placement, SpawnPredicate<?> predicate) {}
    private static final Map<EntityType<?>, Data> DATA = new LinkedHashMap<>();

    /** Installs (replacing) the rule of a type; the launcher calls this for each SpawnPlacementRegisterEvent entry. */
    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        DATA.put(type, new Data(placement, predicate));
    }
    public static boolean isSpawnPositionOk(EntityType<?> type, LevelReader level, BlockPos pos) {
        Data d = DATA.get(type);
        return d == null || d.placement.isSpawnPositionOk(level, pos, type);
    }
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        Data d = DATA.get(type);
        return d == null || ((SpawnPredicate<T>) d.predicate).test(type, level, reason, pos, random);
    }
    private SpawnPlacements() {}
}
