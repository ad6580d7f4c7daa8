/*
 * Horror monster entity whose behaviour comes from its HorrorKind: the kind sets XP, the effect
 * inflicted on melee hits, ambient sound and a set of damage weaknesses. The ability cooldown,
 * casting flag and vulnerability window are private and change from outside only through
 * beginAbility, endAbility and openVulnerabilityWindow. beginAbility must be paired with
 * endAbility to clear the flag and restore gravity for fliers. The server AI step counts the
 * timers down and periodically buffs the mob during an active biome event in its biome. Timers
 * persist across saves, while a cast in progress is dropped on load.
 */
package dev.calnolia.entity;

import dev.calnolia.entity.ai.HorrorAbilityGoal;
import dev.calnolia.entity.ai.HorrorMobilityGoal;
import dev.calnolia.world.event.BiomeEventManager;
import dev.calnolia.world.event.BiomeEventSnapshot;
import dev.calnolia.world.event.BiomeEventType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class HorrorMob extends Monster implements GeoEntity {
    /**
     * Played through the "special" trigger of the "ability" controller set up in
     * registerControllers.
     */
    private static final RawAnimation SPECIAL_ABILITY = RawAnimation.begin().thenPlay("attack.special");

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private final HorrorKind kind;
    /**
     * Counts down once per AI step. The ability is ready at zero or below.
     */
    private int abilityCooldownTicks;
    /**
     * True between beginAbility and endAbility. Several weaknesses depend on it, and it is not
     * written to save data.
     */
    private boolean abilityCasting;
    /**
     * Extra-weakness ticks read by the BRAMBLE_BOAR and CRYSTAL_LURKER rules. It counts down
     * alongside the cooldown.
     */
    private int vulnerabilityWindowTicks;

    public HorrorMob(EntityType<? extends Monster> type, Level level, HorrorKind kind) {
        super(type, level);
        this.kind = kind;
        this.xpReward = 8 + kind.ordinal();
        // nextInt(45) yields 0 to 44, so the first cooldown falls between 30 and 74 ticks.
        this.abilityCooldownTicks = 30 + getRandom().nextInt(45);
    }

    public HorrorKind kind() {
        return kind;
    }

    public static boolean checkDayHunterSpawnRules(
            EntityType<? extends Monster> type,
            ServerLevelAccessor level,
            EntitySpawnReason reason,
            BlockPos pos,
            RandomSource random
    ) {
        // floorMod keeps the time of day in 0 to 23999 even for a negative clock. Below 12000 is
        // the first half of the cycle.
        long dayTime = Math.floorMod(level.getLevel().getDayTime(), 24000L);
        // All three must pass: first half of the day, sky or block brightness of at least 9, then
        // the vanilla monster rules without a darkness requirement.
        return dayTime < 12000L
                && level.getMaxLocalRawBrightness(pos) >= 9
                && Monster.checkAnyLightMonsterSpawnRules(type, level, reason, pos, random);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers are preferred, so the ability goal is considered ahead of mobility,
        // leaping and plain melee.
        goalSelector.addGoal(1, new FloatGoal(this));
        goalSelector.addGoal(2, new HorrorAbilityGoal(this));
        goalSelector.addGoal(3, new HorrorMobilityGoal(this));
        goalSelector.addGoal(4, new LeapAtTargetGoal(this, 0.42F));
        goalSelector.addGoal(5, new MeleeAttackGoal(this, 1.05D, false));
        goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.82D));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Retaliation ranks above player targeting, and setAlertOthers pulls nearby mobs of the
        // same type onto the attacker.
        targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean isAbilityReady() {
        return abilityCooldownTicks <= 0;
    }

    public void beginAbility(int cooldownTicks) {
        // Clamped to at least 1, so the mob is not ready again at once even if 0 or a negative
        // value is passed.
        this.abilityCooldownTicks = Math.max(1, cooldownTicks);
        this.abilityCasting = true;
        // The two flying kinds hover while casting. Resetting fall distance keeps the lift from
        // later counting as a fall.
        if (kind == HorrorKind.SCARLET_RAZORBEAK || kind == HorrorKind.SKYTALON_HUNTER) {
            setNoGravity(true);
            resetFallDistance();
        }
        triggerAnim("ability", "special");
    }

    public void endAbility() {
        abilityCasting = false;
        // Undoes the hover set in beginAbility. Skipping this call leaves a flier weightless and
        // abilityCasting true.
        if (kind == HorrorKind.SCARLET_RAZORBEAK || kind == HorrorKind.SKYTALON_HUNTER) {
            setNoGravity(false);
            resetFallDistance();
        }
        stopTriggeredAnim("ability", "special");
    }

    public void openVulnerabilityWindow(int ticks) {
        // Extends but never shortens: asking for 20 ticks while 35 remain leaves 35.
        vulnerabilityWindowTicks = Math.max(vulnerabilityWindowTicks, ticks);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        float multiplier = vulnerabilityMultiplier(level, source);
        // Sparks mark only hits that found a weakness: 9 enchanted-hit particles around 55% of
        // body height.
        if (multiplier > 1.0F) {
            level.sendParticles(ParticleTypes.ENCHANTED_HIT, getX(), getY() + getBbHeight() * 0.55D,
                    getZ(), 9, getBbWidth() * 0.35D, getBbHeight() * 0.22D, getBbWidth() * 0.35D, 0.06D);
        }
        // The scaled amount goes into vanilla damage handling, so its later reductions work on the
        // boosted value.
        return super.hurtServer(level, source, amount * multiplier);
    }

    /**
     * Rules are checked in order and the first match wins, so multipliers never stack. A
     * CRYSTAL_LURKER hit by an explosion during its window takes 1.35 once, from the explosion
     * rule. A result of 1.0 means no weakness.
     */
    private float vulnerabilityMultiplier(ServerLevel level, DamageSource source) {
        if (source.is(DamageTypeTags.IS_FIRE)) {
            switch (kind) {
                case MOSS_STALKER, BLOODWOOD_REAPER, HOLLOW_HARVESTER, SUNLEAF_RAVAGER,
                        BRAMBLE_BOAR, FROST_MAW, ICEHORN_CHARGER -> {
                    return 1.5F;
                }
                default -> {
                }
            }
        }
        // Standing in water or rain counts for any damage source, not only freezing damage.
        if (source.is(DamageTypeTags.IS_FREEZING) || isInWaterOrRain()) {
            switch (kind) {
                case SUNSCORCHED_HUSK, CINDER_FIEND, ASHEN_RAPTOR -> { return 1.55F; }
                default -> {
                }
            }
        }
        if (source.is(DamageTypeTags.IS_LIGHTNING)
                && (kind == HorrorKind.DROWNED_WATCHER || kind == HorrorKind.TIDECLAW_STALKER)) {
            return 1.65F;
        }
        // The fliers take extra projectile damage only while hovering in a cast.
        if (abilityCasting && source.is(DamageTypeTags.IS_PROJECTILE)
                && (kind == HorrorKind.SCARLET_RAZORBEAK || kind == HorrorKind.SKYTALON_HUNTER)) {
            return 1.6F;
        }
        if (source.is(DamageTypeTags.IS_EXPLOSION)
                && (kind == HorrorKind.CRYSTAL_LURKER || kind == HorrorKind.PRISMATIC_MANTIS)) {
            return 1.35F;
        }
        if (kind == HorrorKind.CRYSTAL_LURKER && source.is(DamageTypeTags.IS_MACE_SMASH)) {
            return 1.55F;
        }
        if (kind == HorrorKind.MOSS_STALKER && source.getEntity() instanceof Player player
                && player.getMainHandItem().is(ItemTags.AXES)) {
            return 1.3F;
        }
        // Needs open sky and brightness of 12 or more at its block.
        if (kind == HorrorKind.MOONSHADE && level.canSeeSky(blockPosition())
                && level.getMaxLocalRawBrightness(blockPosition()) >= 12) {
            return 1.35F;
        }
        // Applies when the highest sky or block brightness at its block is 7 or less.
        if (kind == HorrorKind.DAYLIGHT_PROWLER && level.getMaxLocalRawBrightness(blockPosition()) <= 7) {
            return 1.35F;
        }
        if (kind == HorrorKind.STARVED_ASTRAL && !abilityCasting && source.is(DamageTypeTags.IS_PROJECTILE)) {
            return 1.4F;
        }
        // Covers any source outside a cast, though an explosion is caught earlier at 1.35.
        if (kind == HorrorKind.PRISMATIC_MANTIS && !abilityCasting) {
            return 1.2F;
        }
        if (kind == HorrorKind.BRAMBLE_BOAR && vulnerabilityWindowTicks > 0) {
            return 1.45F;
        }
        if (kind == HorrorKind.CRYSTAL_LURKER && vulnerabilityWindowTicks > 0) {
            return 1.35F;
        }
        // Pack hunters are weaker when no packmate of the same kind is nearby.
        if ((kind == HorrorKind.PRAIRIE_FANG || kind == HorrorKind.ASHEN_RAPTOR)
                && level.getEntitiesOfClass(
                HorrorMob.class,
                getBoundingBox().inflate(9.0D),
                other -> other != this && other.kind() == kind
        ).isEmpty()) {
            // The search reaches 9 blocks past the bounding box on every side and skips the mob
            // itself. An ASHEN_RAPTOR in water or rain already returned 1.55 above.
            return 1.2F;
        }
        return 1.0F;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Both timers stop at zero rather than going negative.
        if (abilityCooldownTicks > 0) {
            abilityCooldownTicks--;
        }
        if (vulnerabilityWindowTicks > 0) {
            vulnerabilityWindowTicks--;
        }
        // Runs once every 40 ticks per mob, offset by entity id so mobs spread their snapshot
        // calls over different ticks. floorMod keeps the offset non-negative for any id.
        if (tickCount % 40 == Math.floorMod(getId(), 40)) {
            BiomeEventSnapshot event = BiomeEventManager.snapshot(level);
            // An unknown event id becomes null, which skips the buffs just like an inactive event.
            BiomeEventType type = event.active()
                    ? BiomeEventType.byId(event.eventId()).orElse(null)
                    : null;
            if (type != null && level.getBiome(blockPosition()).is(type.biome())) {
                // At 65 ticks the buffs outlast the 40-tick check interval, so they stay on
                // without a gap while the mob remains in the event biome. They are ambient with
                // particles hidden.
                addEffect(new MobEffectInstance(MobEffects.SPEED, 65, 0, true, false));
                addEffect(new MobEffectInstance(MobEffects.STRENGTH, 65, 0, true, false));
                // Regeneration only below 45% health, for example under 18 of a 40 maximum.
                if (getHealth() < getMaxHealth() * 0.45F) {
                    addEffect(new MobEffectInstance(MobEffects.REGENERATION, 65, 0, true, false));
                }
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // These keys must match the ones read in readAdditionalSaveData.
        output.putInt("CalnoLiaAbilityCooldown", abilityCooldownTicks);
        output.putInt("CalnoLiaVulnerabilityWindow", vulnerabilityWindowTicks);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing cooldown keeps the random value from the constructor, and negative stored
        // values are clamped to 0.
        abilityCooldownTicks = Math.max(0, input.getIntOr("CalnoLiaAbilityCooldown", abilityCooldownTicks));
        vulnerabilityWindowTicks = Math.max(0, input.getIntOr("CalnoLiaVulnerabilityWindow", 0));
        // A cast is never resumed after loading, so the flag and any hover left by beginAbility
        // are cleared here.
        abilityCasting = false;
        if (kind == HorrorKind.SCARLET_RAZORBEAK || kind == HorrorKind.SKYTALON_HUNTER) {
            setNoGravity(false);
            resetFallDistance();
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hit = super.doHurtTarget(level, target);
        // Effects follow only a hit that landed, and only on players.
        if (hit && target instanceof Player player) {
            int duration = kind == HorrorKind.STARVED_ASTRAL ? 80 : 140;
            player.addEffect(new MobEffectInstance(kind.effect(), duration, 0), this);
            if (kind == HorrorKind.CINDER_FIEND) {
                player.igniteForSeconds(4.0F);
            } else if (kind == HorrorKind.FROST_MAW) {
                // Keeps a higher existing frozen count instead of lowering it.
                player.setTicksFrozen(Math.max(player.getTicksFrozen(), 120));
            }
        }
        return hit;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Kinds not listed use the warden sound, which also serves every kind for hurt and death.
        return switch (kind) {
            case FROST_MAW -> SoundEvents.POLAR_BEAR_WARNING;
            case CINDER_FIEND -> SoundEvents.BLAZE_AMBIENT;
            case DROWNED_WATCHER -> SoundEvents.DROWNED_AMBIENT;
            case MOONSHADE, STARVED_ASTRAL -> SoundEvents.ENDERMAN_AMBIENT;
            default -> SoundEvents.WARDEN_AMBIENT;
        };
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.WARDEN_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WARDEN_DEATH;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericWalkIdleController());
        controllers.add(DefaultAnimations.genericAttackAnimation(DefaultAnimations.ATTACK_STRIKE));
        // One-tick transition. The handler always returns STOP, so this controller plays only when
        // beginAbility fires the "special" trigger, until endAbility stops it.
        controllers.add(new AnimationController<HorrorMob>("ability", 1, state -> PlayState.STOP)
                .triggerableAnim("special", SPECIAL_ABILITY));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}
