/*
 * Keeps the biome atmosphere as smoothed static state, advanced once per client tick. tick samples
 * the profile at the player's block and eases presence and the fog values toward their targets. It
 * then runs the particle handler and the soundscape handler, in that order. The fog handler reads
 * the values through the getters between ticks. reset clears everything, including the soundscape,
 * whenever there is no level or player.
 */
package dev.calnolia.client.atmosphere;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

public final class BiomeAtmosphereState {
    /**
     * Kept after the player leaves a profiled biome, so effects fade out with presence instead of
     * stopping at once. It is cleared only once presence has nearly reached zero.
     */
    private static BiomeAtmosphereProfile profile;
    private static float presence;
    private static float fogRed;
    private static float fogGreen;
    private static float fogBlue;
    private static float fogColorMix;
    /**
     * A scale of 1 leaves the vanilla fog planes unchanged.
     */
    private static float farPlaneScale = 1.0F;
    private static float nearPlaneScale = 1.0F;
    /**
     * Counts particles owed to the world as a fraction, capped at 3 by addParticleBudget.
     */
    private static double particleBudget;

    public static void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null) {
            reset();
            return;
        }

        BiomeAtmosphereProfile sampled = BiomeAtmosphereProfile.at(minecraft.level, minecraft.player.blockPosition());
        float targetPresence = sampled == null ? 0.0F : 1.0F;
        // Presence fades in faster than it fades out: 6.5% of the remaining gap per tick going in,
        // 4.5% going out. Leaving from 1, presence is 0.955^n after n ticks and drops below 0.001
        // after about 150 ticks.
        presence = approach(presence, targetPresence, sampled == null ? 0.045F : 0.065F);

        if (sampled != null) {
            profile = sampled;
            // Splits the packed colour into 0..1 channels to match the fog colour event.
            float targetRed = ((sampled.fogColor() >> 16) & 0xFF) / 255.0F;
            float targetGreen = ((sampled.fogColor() >> 8) & 0xFF) / 255.0F;
            float targetBlue = (sampled.fogColor() & 0xFF) / 255.0F;
            // The fog values only move while inside a profiled biome. Outside one they hold their
            // last values, and the fade comes from presence falling.
            fogRed = approach(fogRed, targetRed, 0.045F);
            fogGreen = approach(fogGreen, targetGreen, 0.045F);
            fogBlue = approach(fogBlue, targetBlue, 0.045F);
            fogColorMix = approach(fogColorMix, sampled.fogColorMix(), 0.045F);
            farPlaneScale = approach(farPlaneScale, sampled.farPlaneScale(), 0.045F);
            nearPlaneScale = approach(nearPlaneScale, sampled.nearPlaneScale(), 0.045F);
        }

        // Snaps to exactly zero instead of easing toward it forever, and drops any leftover
        // particle budget.
        if (presence < 0.001F && sampled == null) {
            profile = null;
            presence = 0.0F;
            particleBudget = 0.0D;
        }

        BiomeParticleHandler.tick(minecraft, profile, presence);
        BiomeSoundscapeHandler.tick(minecraft);
    }

    /**
     * Each call moves the value by the fraction amount of the gap that remains, so it approaches
     * the target smoothly but never lands on it exactly.
     */
    private static float approach(float current, float target, float amount) {
        return Mth.lerp(amount, current, target);
    }

    static void addParticleBudget(double amount) {
        // The cap of 3 stops a large backlog of owed particles from building up.
        particleBudget = Math.min(3.0D, particleBudget + amount);
    }

    static boolean consumeParticleBudget() {
        // One whole unit pays for one particle. Below 1 the budget is left alone, so fractions
        // carry over to later ticks.
        if (particleBudget < 1.0D) {
            return false;
        }
        particleBudget -= 1.0D;
        return true;
    }

    public static void reset() {
        profile = null;
        presence = 0.0F;
        fogColorMix = 0.0F;
        fogBlue = 0.0F;
        fogGreen = 0.0F;
        fogRed = 0.0F;
        nearPlaneScale = 1.0F;
        farPlaneScale = 1.0F;
        particleBudget = 0.0D;
        BiomeSoundscapeHandler.reset();
    }

    public static BiomeAtmosphereProfile profile() {
        return profile;
    }

    public static float presence() {
        return presence;
    }

    public static float fogRed() {
        return fogRed;
    }

    public static float fogGreen() {
        return fogGreen;
    }

    public static float fogBlue() {
        return fogBlue;
    }

    public static float fogColorMix() {
        return fogColorMix;
    }

    public static float farPlaneScale() {
        return farPlaneScale;
    }

    public static float nearPlaneScale() {
        return nearPlaneScale;
    }

    private BiomeAtmosphereState() {
    }
}
