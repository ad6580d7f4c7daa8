/*
 * Spawns ambient particles around the player each tick, paid for from the budget kept in
 * BiomeAtmosphereState. The biome's rate, scaled by presence, and the intensity of an active event
 * both add to the budget. At most two particles are spawned per tick, each at a random air block
 * in a ring around the player. Each particle is chosen by one roll, weighted between the event's
 * particle, volumetric fog, the biome's secondary particle and coloured dust.
 */
package dev.calnolia.client.atmosphere;

import dev.calnolia.client.event.ClientBiomeEventState;
import dev.calnolia.config.CalnoLiaClientConfig;
import dev.calnolia.registry.ModParticles;
import dev.calnolia.world.event.BiomeEventType;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;

public final class BiomeParticleHandler {
    /**
     * Together with the budget cap of 3, this means any extra owed particles carry over instead of
     * bursting out at once.
     */
    private static final int MAX_PARTICLES_PER_TICK = 2;

    public static void tick(Minecraft minecraft, BiomeAtmosphereProfile profile, float presence) {
        if (profile == null
                || minecraft.level == null
                || minecraft.player == null
                || !CalnoLiaClientConfig.ENABLE_VOLUMETRIC_PARTICLES.get()) {
            return;
        }

        double density = CalnoLiaClientConfig.PARTICLE_DENSITY.get();
        // Below 8% presence, no budget is added and nothing spawns.
        if (density <= 0.0D || presence < 0.08F) {
            return;
        }

        // Example: density 1, rate 1.34 and presence 1 add 0.4556 per tick, which is about one
        // particle every 2.2 ticks. An event adds 0.75 × density × intensity on top of that.
        BiomeAtmosphereState.addParticleBudget(0.34D * density * profile.particleRate() * presence);
        BiomeAtmosphereState.addParticleBudget(0.75D * density * ClientBiomeEventState.activeIntensity());
        RandomSource random = minecraft.player.getRandom();
        for (int emitted = 0; emitted < MAX_PARTICLES_PER_TICK && BiomeAtmosphereState.consumeParticleBudget(); emitted++) {
            spawnOne(minecraft, profile, random);
        }
    }

    private static void spawnOne(Minecraft minecraft, BiomeAtmosphereProfile profile, RandomSource random) {
        double angle = random.nextDouble() * Math.PI * 2.0D;
        // Positions fall 5 to 23 blocks out horizontally, and from 5 below to 6 above eye height.
        double radius = 5.0D + random.nextDouble() * 18.0D;
        double x = minecraft.player.getX() + Math.cos(angle) * radius;
        double y = minecraft.player.getEyeY() - 5.0D + random.nextDouble() * 11.0D;
        double z = minecraft.player.getZ() + Math.sin(angle) * radius;
        BlockPos pos = BlockPos.containing(x, y, z);
        // The budget unit has already been spent, so a particle that lands inside a solid block is
        // simply lost.
        if (!minecraft.level.getBlockState(pos).isAir()) {
            return;
        }

        float particleRoll = random.nextFloat();
        BiomeEventType eventType = ClientBiomeEventState.type();
        float eventIntensity = ClientBiomeEventState.activeIntensity();
        ParticleOptions particleOptions;
        // One roll picks the particle. With no event the split is 82% fog, 12% secondary and 6%
        // dust. At full event intensity the event takes rolls below 0.28, leaving fog 54%.
        if (eventType != null
                && eventIntensity > 0.0F
                && particleRoll < 0.28F * eventIntensity) {
            particleOptions = eventType.particle();
        } else if (particleRoll < 0.82F) {
            particleOptions = ModParticles.VOLUMETRIC_FOG.get();
        } else if (particleRoll < 0.94F) {
            particleOptions = profile.secondaryParticle();
        } else {
            // Dust scale ranges from 0.18 to 0.38.
            particleOptions = new DustParticleOptions(profile.particleColor(), 0.18F + random.nextFloat() * 0.2F);
        }

        // The tangent term is perpendicular to the radius, so particles drift slightly around the
        // player. The other terms add small random jitter on top of the profile's vertical drift.
        double tangent = (random.nextDouble() - 0.5D) * 0.006D;
        double vx = -Math.sin(angle) * tangent + (random.nextDouble() - 0.5D) * 0.002D;
        double vy = profile.verticalDrift() + (random.nextDouble() - 0.5D) * 0.006D;
        double vz = Math.cos(angle) * tangent + (random.nextDouble() - 0.5D) * 0.002D;
        minecraft.level.addParticle(particleOptions, x, y, z, vx, vy, vz);
    }

    private BiomeParticleHandler() {
    }
}
