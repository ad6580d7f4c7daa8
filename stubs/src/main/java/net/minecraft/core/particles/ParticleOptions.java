// Stand-in for the game's particle spawn options: at least the particle type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
