// Stand-in for the game's particle type (registry entry); the limiter flag is not modelled.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    public ParticleType(boolean overrideLimiter) {}
}
