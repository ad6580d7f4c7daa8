package dev.calnolia.client.atmosphere;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Soft fog puff for calnolia:volumetric_fog. It keeps its spawn velocity, ignores gravity and
 * blocks, and fades in and out over a long life.
 */
public final class BiomeFogParticle extends TextureSheetParticle {
    /**
     * Peak opacity, reached after the fade-in; the puff never gets more opaque than this.
     */
    private static final float MAX_ALPHA = 0.32F;
    /**
     * Ticks spent fading in at the start and out at the end of the life.
     */
    private static final int FADE_TICKS = 30;

    private BiomeFogParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        // Set after super so the spawn velocity is kept exactly; friction 1 keeps it unchanged.
        xd = xSpeed;
        yd = ySpeed;
        zd = zSpeed;
        friction = 1.0F;
        gravity = 0.0F;
        hasPhysics = false;
        // 160 to 239 ticks, so 8 to 12 seconds at 20 ticks per second.
        lifetime = 160 + random.nextInt(80);
        quadSize = 0.8F + random.nextFloat() * 0.7F;
        alpha = 0.0F;
        pickSprite(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Ramps up over the first FADE_TICKS and down over the last, whichever is nearer.
        float fade = Math.min(1.0F, Math.min(age, lifetime - age) / (float) FADE_TICKS);
        alpha = MAX_ALPHA * Math.max(0.0F, fade);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /**
     * Registered with the sprite set of calnolia:volumetric_fog; each puff picks one sprite.
     */
    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BiomeFogParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
