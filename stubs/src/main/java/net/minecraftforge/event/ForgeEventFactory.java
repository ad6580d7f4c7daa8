// Stand-in for Forge's ForgeEventFactory: the spawn hooks the mod calls, answered by the mob itself.
package net.minecraftforge.event;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

public final class ForgeEventFactory {
    private ForgeEventFactory() {}

    /**
     * Unlike Forge, this posts no spawn event, so only the mob's own rules decide.
     */
    public static boolean checkSpawnPosition(Mob mob, ServerLevelAccessor level, EntitySpawnReason reason) {
        return mob.checkSpawnRules(level, reason) && mob.checkSpawnObstruction(level);
    }

    public static SpawnGroupData onFinalizeSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data) {
        return mob.finalizeSpawn(level, difficulty, reason, data);
    }
}
