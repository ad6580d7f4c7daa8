// Stand-in for the game's Mob: goal and target selectors, target, straight-line navigation, look control, melee and experience.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected int xpReward;
    private LivingEntity target;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private final Sensing sensing = new Sensing(this);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }
    protected void registerGoals() {}
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity t) { target = t; }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public Sensing getSensing() { return sensing; }

    @Override protected void serverAiStep(ServerLevel level) {
        if (target != null && !target.isAlive()) target = null;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        customServerAiStep(level);
        // A fixed 2-in-1000 chance each tick; in the game the chance grows the longer the mob
        // stays silent and resets after each ambient sound.
        if (random.nextInt(1000) < 2) playSound(getAmbientSound());
    }
    protected void customServerAiStep(ServerLevel level) {}
    protected SoundEvent getAmbientSound() { return null; }
    /** Hits the target for the attack damage attribute. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target.hurtServer(level, level.damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
    @Override protected int getExperienceReward(ServerLevel level, Entity killer) { return lastHurtByPlayerTime > 0 ? xpReward : 0; }
    /** The spawn rule registered for this type in SpawnPlacements (none: allowed). */
    public boolean checkSpawnRules(ServerLevelAccessor level, EntitySpawnReason reason) { return SpawnPlacements.checkSpawnRules(getType(), level, reason, blockPosition(), random); }
    /** Whether the body fits where the mob stands. */
    public boolean checkSpawnObstruction(ServerLevelAccessor level) { return !collides(getBoundingBox()); }
    /**
     * Returns the data untouched; the game's Mob also adds a random follow-range bonus and may
     * make the mob left-handed.
     */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data) { return data; }
}
