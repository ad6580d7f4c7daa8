/*
 * Runs the server side of a horror mob's special attacks. `telegraph` is called per tick during an
 * ability's windup: it plays one charge sound, circles particles that tighten and rise around the
 * mob, and draws a tracer toward the target. `execute` fires the impact sound and burst, then
 * hands off to one routine per `HorrorAbility`. Most routines gather players with `radialTargets`
 * or `coneTargets`, or strike a single target after a teleport or dive, and deal damage through
 * `hit`. Effects, knockback and pulls apply only when that damage lands. The shared helpers set
 * velocities directly and lay particles out as bursts, rings, arcs and streams.
 */
package dev.calnolia.entity;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Concise server-authoritative combat directives for horror encounters.
 */
public final class HorrorCombatAbilities {
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private HorrorCombatAbilities() {
    }

    /**
     * Expects `elapsedTicks` to count up from 1 across the windup. Once it passes `windupTicks`,
     * progress stays at 1, so the spiral holds its final size and height.
     */
    public static void telegraph(
            final ServerLevel level,
            final HorrorMob mob,
            final LivingEntity target,
            final HorrorAbility ability,
            final int elapsedTicks
    ) {
        // Gating on tick 1 plays the charge sound once per windup rather than every tick, with
        // pitch drawn from 0.72 to 0.84.
        if (elapsedTicks == 1) {
            level.playSound(
                    null,
                    mob.blockPosition(),
                    chargeSound(ability),
                    SoundSource.HOSTILE,
                    1.25F,
                    0.72F + mob.getRandom().nextFloat() * 0.12F
            );
        }
        // A multiple of 4 has its two low bits clear, so particles are emitted on ticks 4, 8, 12
        // and so on, and every other tick returns early.
        if ((elapsedTicks & 3) != 0) {
            return;
        }

        final double progress = Math.min(1.0D, elapsedTicks / (double) ability.windupTicks());
        // The radius shrinks from 1.35 to 0.8 times the mob's width as progress goes from 0 to 1,
        // never below 0.35. For example, width 0.6, windup 20 and tick 8 give progress 0.4 and
        // radius 0.6 × 1.13 = 0.678.
        final double radius = Math.max(0.35D, mob.getBbWidth() * (1.35D - progress * 0.55D));
        // The angle advances 0.63 rad per tick, so consecutive emissions four ticks apart are
        // rotated 2.52 rad, which makes the triple visibly spin.
        final double angle = elapsedTicks * 0.63D;
        final SimpleParticleType particle = telegraphParticle(ability);
        // Three particles sit 120 degrees apart. Their height climbs from 18% to 80% of the mob's
        // height as progress grows, so the ring both tightens and rises.
        for (int index = 0; index < 3; index++) {
            final double phase = angle + (index * Math.PI * 2.0D / 3.0D);
            level.sendParticles(
                    particle,
                    mob.getX() + Math.cos(phase) * radius,
                    mob.getY() + mob.getBbHeight() * (0.18D + progress * 0.62D),
                    mob.getZ() + Math.sin(phase) * radius,
                    1,
                    0.025D,
                    0.025D,
                    0.025D,
                    0.005D
            );
        }
        // Every 8th tick, a subset of the 4-tick emissions, drops two particles on the eye-to-eye
        // line at the progress fraction. The fraction is capped at 0.85 so the tracer never
        // reaches the target itself.
        if ((elapsedTicks % 8) == 0) {
            final Vec3 start = mob.getEyePosition();
            final Vec3 delta = target.getEyePosition().subtract(start);
            final Vec3 point = start.add(delta.scale(Math.min(0.85D, progress)));
            level.sendParticles(particle, point.x, point.y, point.z, 2, 0.04D, 0.04D, 0.04D, 0.0D);
        }
    }

    /**
     * Plays the impact sound (pitch 0.82 to 1.0) and a 30-particle burst before the ability
     * routine. A routine that teleports or dashes therefore leaves this burst at the starting
     * spot.
     */
    public static void execute(
            final ServerLevel level,
            final HorrorMob mob,
            final LivingEntity target,
            final HorrorAbility ability
    ) {
        level.playSound(
                null,
                mob.blockPosition(),
                impactSound(ability),
                SoundSource.HOSTILE,
                1.45F,
                0.82F + mob.getRandom().nextFloat() * 0.18F
        );
        burst(level, mob, impactParticle(ability), 30, 0.75D);
        // Every enum constant reaches a routine here, because the exhaustive switch expressions in
        // `telegraphParticle` and `impactParticle` list the same twenty constants.
        switch (ability) {
            case MOSS_STALKER -> rootBloom(level, mob);
            case BLOODWOOD_REAPER -> reapingArc(level, mob);
            case SUNSCORCHED_HUSK -> solarFlare(level, mob);
            case MOONSHADE -> shadowStep(level, mob, target);
            case HOLLOW_HARVESTER -> dreadWail(level, mob);
            case FROST_MAW -> frostBreath(level, mob);
            case CRYSTAL_LURKER -> crystalEruption(level, mob, target);
            case DROWNED_WATCHER -> abyssalPull(level, mob);
            case CINDER_FIEND -> cinderRing(level, mob);
            case STARVED_ASTRAL -> gravityWell(level, mob);
            case SUNLEAF_RAVAGER -> verdantQuake(level, mob);
            case SCARLET_RAZORBEAK -> diveRend(level, mob, target);
            case PRAIRIE_FANG -> packFlank(level, mob, target);
            case DAYLIGHT_PROWLER -> solarBlink(level, mob, target);
            case BRAMBLE_BOAR -> thornCharge(level, mob);
            case ICEHORN_CHARGER -> glacialCharge(level, mob);
            case PRISMATIC_MANTIS -> prismaticCrosscut(level, mob);
            case TIDECLAW_STALKER -> undertow(level, mob);
            case ASHEN_RAPTOR -> ashenPounce(level, mob, target);
            case SKYTALON_HUNTER -> skyDive(level, mob, target);
        }
    }

    /**
     * Effects are applied only when `hit` reports that the damage was applied. A player who takes
     * no damage, for example during invulnerability frames, gets neither slowness nor poison.
     */
    private static void rootBloom(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : radialTargets(level, mob, 5.0D)) {
            if (hit(level, mob, victim, 0.7D)) {
                effect(victim, MobEffects.SLOWNESS, 110, 2, mob);
                effect(victim, MobEffects.POISON, 45, 0, mob);
            }
        }
        groundRing(level, mob, ParticleTypes.SPORE_BLOSSOM_AIR, 4.5D, 28);
    }

    /**
     * Heals the mob by 0.34 times its attack damage per landed hit, capped at 8. With attack
     * damage 10, three hits give 10.2, which is clamped to 8. No hits heals 0. A cone dot of 0.25
     * reaches about 75 degrees each side of facing.
     */
    private static void reapingArc(final ServerLevel level, final HorrorMob mob) {
        float healed = 0.0F;
        for (final LivingEntity victim : coneTargets(level, mob, 4.75D, 0.25D)) {
            if (hit(level, mob, victim, 1.55D)) {
                healed += (float) attackDamage(mob, 0.34D);
                effect(victim, MobEffects.WEAKNESS, 100, 1, mob);
            }
        }
        mob.heal(Math.min(8.0F, healed));
        groundArc(level, mob, ParticleTypes.SWEEP_ATTACK, 4.0D, 13);
    }

    /**
     * Fire lasts 5 seconds and is applied alongside Hunger II, both only to players the 0.82× hit
     * actually damaged.
     */
    private static void solarFlare(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : radialTargets(level, mob, 5.5D)) {
            if (hit(level, mob, victim, 0.82D)) {
                victim.igniteForSeconds(5.0F);
                effect(victim, MobEffects.HUNGER, 140, 1, mob);
            }
        }
        groundRing(level, mob, ParticleTypes.FLAME, 5.1D, 28);
    }

    /**
     * Aims 1.65 blocks behind where the target is looking, flattened so pitch does not matter. The
     * strike needs a successful teleport, a distance within 3.5 blocks (12.25 squared) and line of
     * sight, so a failed teleport still ends with the burst but no damage.
     */
    private static void shadowStep(final ServerLevel level, final HorrorMob mob, final LivingEntity target) {
        final Vec3 facing = horizontal(target.getLookAngle());
        final Vec3 destination = target.position().subtract(facing.scale(1.65D));
        final boolean teleported = mob.randomTeleport(destination.x, target.getY(), destination.z, true);
        mob.getLookControl().setLookAt(target, 180.0F, 180.0F);
        if (teleported && mob.distanceToSqr(target) <= 12.25D && mob.hasLineOfSight(target)
                && hit(level, mob, target, 1.38D)) {
            effect(target, MobEffects.DARKNESS, 100, 0, mob);
        }
        burst(level, mob, ParticleTypes.REVERSE_PORTAL, 42, 0.9D);
    }

    /**
     * A minimum dot of -0.15 widens the cone to roughly 99 degrees each side, so the wail also
     * catches players slightly behind the mob's flanks.
     */
    private static void dreadWail(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : coneTargets(level, mob, 7.0D, -0.15D)) {
            if (hit(level, mob, victim, 0.72D)) {
                effect(victim, MobEffects.NAUSEA, 150, 0, mob);
                knockAway(mob, victim, 1.15D);
            }
        }
        forwardStream(level, mob, ParticleTypes.SOUL, 7.0D, 26);
    }

    /**
     * Keeping the larger frozen-tick value means a victim who is already more frozen is not thawed
     * back down to 190.
     */
    private static void frostBreath(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : coneTargets(level, mob, 8.0D, 0.05D)) {
            if (hit(level, mob, victim, 0.88D)) {
                victim.setTicksFrozen(Math.max(victim.getTicksFrozen(), 190));
                effect(victim, MobEffects.SLOWNESS, 130, 2, mob);
            }
        }
        forwardStream(level, mob, ParticleTypes.SNOWFLAKE, 8.0D, 40);
    }

    /**
     * If the teleport behind the target succeeds, the mob strikes a small 3.25-block radius around
     * its new spot and opens a 45-tick vulnerability window. Otherwise it falls back to a long,
     * narrow cone (dot 0.48, about 61 degrees each side).
     */
    private static void crystalEruption(final ServerLevel level, final HorrorMob mob, final LivingEntity target) {
        final Vec3 behind = target.position().subtract(horizontal(target.getLookAngle()).scale(1.45D));
        final boolean emerged = mob.randomTeleport(behind.x, target.getY(), behind.z, true);
        final List<LivingEntity> victims = emerged
                ? radialTargets(level, mob, 3.25D)
                : coneTargets(level, mob, 8.5D, 0.48D);
        for (final LivingEntity victim : victims) {
            if (hit(level, mob, victim, 1.18D)) {
                effect(victim, MobEffects.MINING_FATIGUE, 150, 1, mob);
                // Adds upward velocity rather than replacing it. `hurtMarked` makes the server
                // push the changed motion to the victim's client, without which a player would not
                // be launched.
                victim.setDeltaMovement(victim.getDeltaMovement().add(0.0D, 0.68D, 0.0D));
                victim.hurtMarked = true;
            }
        }
        if (emerged) {
            mob.openVulnerabilityWindow(45);
            burst(level, mob, ParticleTypes.DUST_PLUME, 34, 0.9D);
            groundRing(level, mob, ParticleTypes.ENCHANTED_HIT, 3.0D, 24);
        } else {
            forwardStream(level, mob, ParticleTypes.ENCHANTED_HIT, 8.5D, 34);
        }
    }

    /**
     * Pulls every damaged player toward the mob's eyes with a slight upward lift, across the full
     * 8-block radius.
     */
    private static void abyssalPull(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : radialTargets(level, mob, 8.0D)) {
            if (hit(level, mob, victim, 0.64D)) {
                effect(victim, MobEffects.BLINDNESS, 80, 0, mob);
                pullToward(mob, victim, 0.72D, 0.12D);
            }
        }
        groundRing(level, mob, ParticleTypes.BUBBLE, 7.4D, 30);
    }

    /**
     * The fire lasts 6 seconds, and the knockback pushes victims out of the ring.
     */
    private static void cinderRing(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : radialTargets(level, mob, 5.75D)) {
            if (hit(level, mob, victim, 1.02D)) {
                victim.igniteForSeconds(6.0F);
                knockAway(mob, victim, 0.85D);
            }
        }
        groundRing(level, mob, ParticleTypes.SOUL_FIRE_FLAME, 5.2D, 32);
    }

    /**
     * This is the widest radius among the abilities (9 blocks). It combines a strong pull,
     * Levitation II and Darkness, with all three gated on the hit landing.
     */
    private static void gravityWell(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : radialTargets(level, mob, 9.0D)) {
            if (hit(level, mob, victim, 0.62D)) {
                pullToward(mob, victim, 0.92D, 0.20D);
                effect(victim, MobEffects.LEVITATION, 48, 1, mob);
                effect(victim, MobEffects.DARKNESS, 90, 0, mob);
            }
        }
        groundRing(level, mob, ParticleTypes.PORTAL, 8.3D, 36);
    }

    /**
     * Targets are gathered and hit from the pre-dash position, and only then does the mob lunge
     * forward.
     */
    private static void verdantQuake(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : radialTargets(level, mob, 6.0D)) {
            if (hit(level, mob, victim, 1.02D)) {
                effect(victim, MobEffects.POISON, 80, 1, mob);
                knockAway(mob, victim, 1.05D);
            }
        }
        dashForward(mob, 0.88D, 0.16D);
        groundRing(level, mob, ParticleTypes.HAPPY_VILLAGER, 5.5D, 36);
    }

    /**
     * `diveToward` only sets velocity, so the 6-block distance check (36 squared) measures from
     * where the mob was before the dive moves it.
     */
    private static void diveRend(final ServerLevel level, final HorrorMob mob, final LivingEntity target) {
        diveToward(mob, target, 1.42D);
        if (mob.distanceToSqr(target) <= 36.0D && hit(level, mob, target, 1.48D)) {
            effect(target, MobEffects.WEAKNESS, 110, 1, mob);
            knockAway(mob, target, 0.75D);
        }
        forwardStream(level, mob, ParticleTypes.CRIT, 7.0D, 24);
    }

    private static void packFlank(final ServerLevel level, final HorrorMob mob, final LivingEntity target) {
        // `side` is the horizontal perpendicular of the mob-to-target direction, flipped at
        // random. Subtracting 1.15 along the direction pulls the destination back toward the mob's
        // approach side.
        final Vec3 direction = horizontal(target.position().subtract(mob.position()));
        final Vec3 side = new Vec3(-direction.z, 0.0D, direction.x)
                .scale(mob.getRandom().nextBoolean() ? 1.8D : -1.8D);
        final Vec3 destination = target.position().add(side).subtract(direction.scale(1.15D));
        final boolean teleported = mob.randomTeleport(destination.x, target.getY(), destination.z, true);
        // Counts other Prairie Fang horror mobs within 9 blocks. Any one of them raises the strike
        // from 1.2× to 1.52× damage.
        final long packmates = level.getEntitiesOfClass(
                HorrorMob.class,
                mob.getBoundingBox().inflate(9.0D),
                other -> other != mob && other.kind() == HorrorKind.PRAIRIE_FANG
        ).size();
        // Damage needs the teleport to succeed, the target within 4 blocks (16 squared) and line
        // of sight.
        if (teleported && mob.distanceToSqr(target) <= 16.0D && mob.hasLineOfSight(target)
                && hit(level, mob, target, packmates > 0L ? 1.52D : 1.2D)) {
            effect(target, MobEffects.HUNGER, 130, 1, mob);
        }
        burst(level, mob, ParticleTypes.CLOUD, 22, 0.55D);
    }

    private static void solarBlink(final ServerLevel level, final HorrorMob mob, final LivingEntity target) {
        // Rotates the target's look vector by a quarter turn in the horizontal plane. Unlike
        // `packFlank`, this always picks the same side relative to the target's facing.
        final Vec3 side = new Vec3(-target.getLookAngle().z, 0.0D, target.getLookAngle().x)
                .normalize()
                .scale(1.55D);
        final Vec3 destination = target.position().add(side);
        final boolean teleported = mob.randomTeleport(destination.x, target.getY(), destination.z, true);
        if (teleported && mob.distanceToSqr(target) <= 16.0D && mob.hasLineOfSight(target)
                && hit(level, mob, target, 1.32D)) {
            effect(target, MobEffects.BLINDNESS, 52, 0, mob);
            effect(target, MobEffects.GLOWING, 180, 0, mob);
        }
        burst(level, mob, ParticleTypes.FIREFLY, 34, 0.8D);
    }

    /**
     * `chargeCone` returns whether anyone stood in the cone, not whether damage landed. An empty
     * cone therefore opens the 55-tick vulnerability window.
     */
    private static void thornCharge(final ServerLevel level, final HorrorMob mob) {
        if (!chargeCone(level, mob, 7.5D, 1.38D, 1.20D, false)) {
            mob.openVulnerabilityWindow(55);
        }
        groundArc(level, mob, ParticleTypes.CRIT, 7.0D, 25);
    }

    /**
     * Follows the same order as `chargeCone` (hit the cone, then dash) but with its own freeze,
     * slowness and knockback values.
     */
    private static void glacialCharge(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : coneTargets(level, mob, 8.5D, 0.42D)) {
            if (hit(level, mob, victim, 1.48D)) {
                victim.setTicksFrozen(Math.max(victim.getTicksFrozen(), 170));
                effect(victim, MobEffects.SLOWNESS, 110, 2, mob);
                knockAway(mob, victim, 1.55D);
            }
        }
        dashForward(mob, 1.55D, 0.18D);
        groundArc(level, mob, ParticleTypes.SNOWFLAKE, 8.0D, 32);
    }

    /**
     * This has the highest damage multiplier here (1.82×) but the shortest reach, and a cone of
     * about 83 degrees each side.
     */
    private static void prismaticCrosscut(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : coneTargets(level, mob, 4.75D, 0.12D)) {
            if (hit(level, mob, victim, 1.82D)) {
                effect(victim, MobEffects.MINING_FATIGUE, 135, 2, mob);
            }
        }
        groundArc(level, mob, ParticleTypes.ENCHANTED_HIT, 4.5D, 30);
        // Adds five sweep particles spread about one block horizontally at chest height on top of
        // the ground arc.
        level.sendParticles(
                ParticleTypes.SWEEP_ATTACK,
                mob.getX(),
                mob.getY() + 1.25D,
                mob.getZ(),
                5,
                1.0D,
                0.35D,
                1.0D,
                0.0D
        );
    }

    private static void undertow(final ServerLevel level, final HorrorMob mob) {
        for (final LivingEntity victim : radialTargets(level, mob, 7.0D)) {
            if (hit(level, mob, victim, 0.92D)) {
                // A negative lift drags victims slightly downward as well as toward the mob.
                pullToward(mob, victim, 1.05D, -0.06D);
                effect(victim, MobEffects.BLINDNESS, 75, 0, mob);
            }
        }
        groundRing(level, mob, ParticleTypes.SPLASH, 6.6D, 32);
        burst(level, mob, ParticleTypes.DUST_PLUME, 28, 0.9D);
    }

    private static void ashenPounce(final ServerLevel level, final HorrorMob mob, final LivingEntity target) {
        // Sets the leap velocity first. The 6.5-block check (42.25 squared) still measures from
        // the pre-leap position, because velocity only moves the mob on later ticks.
        leapToward(mob, target, 1.48D, 0.72D);
        if (mob.distanceToSqr(target) <= 42.25D) {
            // The packmate search runs only when the target is in range, and uses a 10-block box
            // around other Ashen Raptors.
            final boolean hasPackmate = !level.getEntitiesOfClass(
                    HorrorMob.class,
                    mob.getBoundingBox().inflate(10.0D),
                    other -> other != mob && other.kind() == HorrorKind.ASHEN_RAPTOR
            ).isEmpty();
            if (hit(level, mob, target, hasPackmate ? 1.72D : 1.42D)) {
                target.igniteForSeconds(2.5F);
                effect(target, MobEffects.WEAKNESS, 90, 1, mob);
            }
        }
        forwardStream(level, mob, ParticleTypes.ASH, 7.5D, 30);
    }

    private static void skyDive(final ServerLevel level, final HorrorMob mob, final LivingEntity target) {
        diveToward(mob, target, 1.66D);
        // On a landed hit within 7 blocks, the target is flung up by 0.75 and given Levitation II.
        if (mob.distanceToSqr(target) <= 49.0D && hit(level, mob, target, 1.34D)) {
            effect(target, MobEffects.LEVITATION, 52, 1, mob);
            target.setDeltaMovement(target.getDeltaMovement().add(0.0D, 0.75D, 0.0D));
            target.hurtMarked = true;
        }
        forwardStream(level, mob, ParticleTypes.GUST, 9.0D, 34);
    }

    /**
     * Returns true whenever the cone held any valid player, even if every hit failed. The dash
     * happens after the hits, so targeting uses the starting position.
     */
    private static boolean chargeCone(
            final ServerLevel level,
            final HorrorMob mob,
            final double range,
            final double damageScale,
            final double knockback,
            final boolean freeze
    ) {
        final List<LivingEntity> victims = coneTargets(level, mob, range, 0.42D);
        for (final LivingEntity victim : victims) {
            if (hit(level, mob, victim, damageScale)) {
                effect(victim, MobEffects.SLOWNESS, 85, 1, mob);
                if (freeze) {
                    victim.setTicksFrozen(Math.max(victim.getTicksFrozen(), 140));
                }
                knockAway(mob, victim, knockback);
            }
        }
        dashForward(mob, 1.42D, 0.14D);
        return !victims.isEmpty();
    }

    private static List<LivingEntity> radialTargets(
            final ServerLevel level,
            final HorrorMob mob,
            final double range
    ) {
        // The box reaches `range` sideways but only max(2.5, 0.55·range) vertically. Range 4 gives
        // 2.5 and range 8 gives 4.4. The squared-distance check then trims the box to a sphere, so
        // tall differences are cut off by the box first.
        final AABB bounds = mob.getBoundingBox().inflate(range, Math.max(2.5D, range * 0.55D), range);
        final double rangeSquared = range * range;
        return level.getEntitiesOfClass(LivingEntity.class, bounds, entity ->
                validTarget(mob, entity) && mob.distanceToSqr(entity) <= rangeSquared && mob.hasLineOfSight(entity));
    }

    /**
     * Compares unit horizontal vectors, so the dot product is the cosine of the horizontal angle.
     * `minimumDot` 0.42, for example, admits players within about 65 degrees of facing.
     */
    private static List<LivingEntity> coneTargets(
            final ServerLevel level,
            final HorrorMob mob,
            final double range,
            final double minimumDot
    ) {
        final Vec3 forward = horizontal(mob.getLookAngle());
        final double rangeSquared = range * range;
        return level.getEntitiesOfClass(LivingEntity.class, mob.getBoundingBox().inflate(range), entity -> {
            if (!validTarget(mob, entity) || mob.distanceToSqr(entity) > rangeSquared
                    || !mob.hasLineOfSight(entity)) {
                return false;
            }
            // A player directly above or below the mob flattens to the +z fallback of
            // `horizontal`, so whether they count depends only on the mob facing +z.
            final Vec3 toward = horizontal(entity.position().subtract(mob.position()));
            return forward.dot(toward) >= minimumDot;
        });
    }

    /**
     * Only living players outside creative and spectator mode qualify, so other mobs, including
     * other horror mobs, are never struck.
     */
    private static boolean validTarget(final HorrorMob mob, final LivingEntity entity) {
        return entity instanceof Player player
                && entity.isAlive()
                && !player.isCreative()
                && !player.isSpectator();
    }

    /**
     * Uses the mob-attack damage source so the damage is credited to the mob. Callers rely on the
     * boolean from `hurtServer` to gate every follow-up effect.
     */
    private static boolean hit(
            final ServerLevel level,
            final HorrorMob mob,
            final LivingEntity victim,
            final double multiplier
    ) {
        return victim.hurtServer(level, level.damageSources().mobAttack(mob), (float) attackDamage(mob, multiplier));
    }

    /**
     * Scales the live attack damage attribute, so attribute modifiers flow through. Attribute 8
     * with multiplier 1.55 yields 12.4.
     */
    private static double attackDamage(final HorrorMob mob, final double multiplier) {
        return mob.getAttributeValue(Attributes.ATTACK_DAMAGE) * multiplier;
    }

    /**
     * Passing the mob as the effect source attributes the effect to it.
     */
    private static void effect(
            final LivingEntity target,
            final Holder<MobEffect> effect,
            final int duration,
            final int amplifier,
            final HorrorMob source
    ) {
        target.addEffect(new MobEffectInstance(effect, duration, amplifier), source);
    }

    /**
     * Vanilla `knockback` pushes opposite to the given x/z offset, so passing mob-minus-victim
     * drives the victim away from the mob.
     */
    private static void knockAway(final HorrorMob mob, final LivingEntity victim, final double strength) {
        victim.knockback(strength, mob.getX() - victim.getX(), mob.getZ() - victim.getZ());
    }

    /**
     * Adds to the victim's current velocity rather than replacing it. The direction runs eye to
     * eye, so a victim below the mob is also pulled upward before `lift` is added.
     */
    private static void pullToward(
            final HorrorMob mob,
            final LivingEntity victim,
            final double strength,
            final double lift
    ) {
        final Vec3 direction = mob.getEyePosition().subtract(victim.getEyePosition()).normalize();
        victim.setDeltaMovement(victim.getDeltaMovement().add(
                direction.x * strength,
                direction.y * strength + lift,
                direction.z * strength
        ));
        victim.hurtMarked = true;
    }

    /**
     * Replaces the mob's velocity outright: horizontal speed toward the target plus a fixed
     * vertical lift, regardless of height difference.
     */
    private static void leapToward(
            final HorrorMob mob,
            final LivingEntity target,
            final double speed,
            final double lift
    ) {
        final Vec3 direction = horizontal(target.position().subtract(mob.position()));
        mob.setDeltaMovement(direction.x * speed, lift, direction.z * speed);
    }

    private static void diveToward(final HorrorMob mob, final LivingEntity target, final double speed) {
        Vec3 direction = target.getEyePosition().subtract(mob.getEyePosition());
        // Falls back to the mob's look vector when the eyes nearly coincide, so normalizing never
        // receives a zero vector.
        if (direction.lengthSqr() < 1.0E-6D) {
            direction = mob.getLookAngle();
        }
        direction = direction.normalize().scale(speed);
        // Forces the vertical speed to at most -0.24 so the dive always descends. A climbing y of
        // 0.5 becomes min(-0.24, 0.32) = -0.24.
        mob.setDeltaMovement(direction.x, Math.min(-0.24D, direction.y - 0.18D), direction.z);
    }

    private static void dashForward(final HorrorMob mob, final double speed, final double lift) {
        final Vec3 direction = horizontal(mob.getLookAngle());
        mob.setDeltaMovement(direction.x * speed, lift, direction.z * speed);
    }

    /**
     * Drops the vertical component and normalizes, substituting +z when the flat vector is near
     * zero, such as when looking straight up. This keeps callers from normalizing a zero vector.
     */
    private static Vec3 horizontal(final Vec3 vector) {
        final Vec3 flat = new Vec3(vector.x, 0.0D, vector.z);
        return flat.lengthSqr() < 1.0E-6D ? new Vec3(0.0D, 0.0D, 1.0D) : flat.normalize();
    }

    /**
     * Centers the burst at 55% of the mob's height, with vertical spread tied to 32% of its height
     * so it scales with mob size.
     */
    private static void burst(
            final ServerLevel level,
            final HorrorMob mob,
            final ParticleOptions particle,
            final int count,
            final double spread
    ) {
        level.sendParticles(
                particle,
                mob.getX(),
                mob.getY() + mob.getBbHeight() * 0.55D,
                mob.getZ(),
                count,
                spread,
                mob.getBbHeight() * 0.32D,
                spread,
                0.08D
        );
    }

    private static void groundRing(
            final ServerLevel level,
            final HorrorMob mob,
            final ParticleOptions particle,
            final double radius,
            final int count
    ) {
        // Caps the ring at 14 points and rounds particles per point up, so the total can exceed
        // `count`. For example, 30 gives 14 points × 3 = 42, while 28 gives exactly 28. A count of
        // 0 draws nothing.
        final int points = Math.min(14, count);
        final int particlesPerPoint = Math.max(1, (int) Math.ceil(count / (double) points));
        for (int index = 0; index < points; index++) {
            final double angle = Math.PI * 2.0D * index / points;
            level.sendParticles(
                    particle,
                    mob.getX() + Math.cos(angle) * radius,
                    mob.getY() + 0.18D,
                    mob.getZ() + Math.sin(angle) * radius,
                    particlesPerPoint,
                    0.06D,
                    0.04D,
                    0.06D,
                    0.02D
            );
        }
    }

    private static void groundArc(
            final ServerLevel level,
            final HorrorMob mob,
            final ParticleOptions particle,
            final double range,
            final int count
    ) {
        final Vec3 forward = horizontal(mob.getLookAngle());
        // The base angle is measured the same way the cos/sin placement below reads it, so the arc
        // centers on the mob's facing.
        final double base = Math.atan2(forward.z, forward.x);
        final int points = Math.min(12, count);
        final int particlesPerPoint = Math.max(1, (int) Math.ceil(count / (double) points));
        for (int index = 0; index < points; index++) {
            // Spreads the points evenly across a 1.84 rad (about 105 degrees) arc. The `points ==
            // 1` branch avoids dividing by zero and centers a lone point.
            final double fraction = points == 1 ? 0.5D : index / (double) (points - 1);
            final double angle = base - 0.92D + fraction * 1.84D;
            // Points sweep outward across the arc, from 1 + 0.45·range to 1 + 0.8·range. Range 4
            // runs from 2.8 to 4.2 blocks.
            final double distance = 1.0D + range * (0.45D + fraction * 0.35D);
            level.sendParticles(
                    particle,
                    mob.getX() + Math.cos(angle) * distance,
                    mob.getY() + 0.35D,
                    mob.getZ() + Math.sin(angle) * distance,
                    particlesPerPoint,
                    0.05D,
                    0.10D,
                    0.05D,
                    0.0D
            );
        }
    }

    private static void forwardStream(
            final ServerLevel level,
            final HorrorMob mob,
            final ParticleOptions particle,
            final double range,
            final int count
    ) {
        final Vec3 start = mob.getEyePosition();
        final Vec3 forward = horizontal(mob.getLookAngle());
        final int points = Math.min(14, count);
        final int particlesPerPoint = Math.max(1, (int) Math.ceil(count / (double) points));
        for (int index = 0; index < points; index++) {
            // Distances run from 0.6 up to 0.6 + range·(points-1)/points. Range 8 with count 40
            // gives 14 points of 3 particles, the last at about 8.03 blocks. Each point sinks
            // 0.045 per block and spreads wider with distance.
            final double distance = 0.6D + range * (index / (double) points);
            final double spread = 0.06D + distance * 0.055D;
            level.sendParticles(
                    particle,
                    start.x + forward.x * distance,
                    start.y - distance * 0.045D,
                    start.z + forward.z * distance,
                    particlesPerPoint,
                    spread,
                    spread * 0.65D,
                    spread,
                    0.02D
            );
        }
    }

    /**
     * A switch expression with no default must cover every `HorrorAbility` constant, so a new
     * constant will not compile until it gets a particle here and in `impactParticle`.
     */
    private static SimpleParticleType telegraphParticle(final HorrorAbility ability) {
        return switch (ability) {
            case MOSS_STALKER, SUNLEAF_RAVAGER -> ParticleTypes.SPORE_BLOSSOM_AIR;
            case BLOODWOOD_REAPER, PRISMATIC_MANTIS -> ParticleTypes.ENCHANTED_HIT;
            case SUNSCORCHED_HUSK, CINDER_FIEND, ASHEN_RAPTOR -> ParticleTypes.FLAME;
            case MOONSHADE, STARVED_ASTRAL, DAYLIGHT_PROWLER -> ParticleTypes.PORTAL;
            case HOLLOW_HARVESTER -> ParticleTypes.SOUL;
            case FROST_MAW, ICEHORN_CHARGER -> ParticleTypes.SNOWFLAKE;
            case CRYSTAL_LURKER -> ParticleTypes.END_ROD;
            case DROWNED_WATCHER, TIDECLAW_STALKER -> ParticleTypes.NAUTILUS;
            case SCARLET_RAZORBEAK, PRAIRIE_FANG, BRAMBLE_BOAR, SKYTALON_HUNTER -> ParticleTypes.CLOUD;
        };
    }

    private static SimpleParticleType impactParticle(final HorrorAbility ability) {
        return switch (ability) {
            case MOSS_STALKER, SUNLEAF_RAVAGER -> ParticleTypes.HAPPY_VILLAGER;
            case BLOODWOOD_REAPER, PRISMATIC_MANTIS -> ParticleTypes.SWEEP_ATTACK;
            case SUNSCORCHED_HUSK, CINDER_FIEND -> ParticleTypes.SOUL_FIRE_FLAME;
            case MOONSHADE, STARVED_ASTRAL -> ParticleTypes.REVERSE_PORTAL;
            case HOLLOW_HARVESTER -> ParticleTypes.SCULK_SOUL;
            case FROST_MAW, ICEHORN_CHARGER -> ParticleTypes.SNOWFLAKE;
            case CRYSTAL_LURKER -> ParticleTypes.ENCHANTED_HIT;
            case DROWNED_WATCHER, TIDECLAW_STALKER -> ParticleTypes.BUBBLE;
            case SCARLET_RAZORBEAK, PRAIRIE_FANG, BRAMBLE_BOAR, ASHEN_RAPTOR -> ParticleTypes.CRIT;
            case DAYLIGHT_PROWLER -> ParticleTypes.FIREFLY;
            case SKYTALON_HUNTER -> ParticleTypes.GUST;
        };
    }

    /**
     * Unlisted abilities fall to the evoker spell sound. New constants therefore compile here
     * without a case.
     */
    private static SoundEvent chargeSound(final HorrorAbility ability) {
        return switch (ability) {
            case SUNSCORCHED_HUSK, CINDER_FIEND, ASHEN_RAPTOR -> SoundEvents.BLAZE_SHOOT;
            case MOONSHADE, PRAIRIE_FANG, DAYLIGHT_PROWLER -> SoundEvents.ENDERMAN_TELEPORT;
            case HOLLOW_HARVESTER, STARVED_ASTRAL -> SoundEvents.WARDEN_SONIC_CHARGE;
            case FROST_MAW, ICEHORN_CHARGER -> SoundEvents.POLAR_BEAR_WARNING;
            case CRYSTAL_LURKER, PRISMATIC_MANTIS -> SoundEvents.AMETHYST_BLOCK_RESONATE;
            case DROWNED_WATCHER, TIDECLAW_STALKER -> SoundEvents.DROWNED_SHOOT;
            case SCARLET_RAZORBEAK, SKYTALON_HUNTER -> SoundEvents.PHANTOM_FLAP;
            default -> SoundEvents.EVOKER_CAST_SPELL;
        };
    }

    /**
     * Most abilities share the sweep sound through the default, and only the listed groups get
     * distinct impacts.
     */
    private static SoundEvent impactSound(final HorrorAbility ability) {
        return switch (ability) {
            case MOONSHADE, PRAIRIE_FANG, DAYLIGHT_PROWLER -> SoundEvents.ENDERMAN_TELEPORT;
            case HOLLOW_HARVESTER, STARVED_ASTRAL -> SoundEvents.WARDEN_SONIC_BOOM;
            case DROWNED_WATCHER, TIDECLAW_STALKER -> SoundEvents.ELDER_GUARDIAN_CURSE;
            case SUNLEAF_RAVAGER, BRAMBLE_BOAR, ICEHORN_CHARGER -> SoundEvents.RAVAGER_ROAR;
            default -> SoundEvents.PLAYER_ATTACK_SWEEP;
        };
    }
}
