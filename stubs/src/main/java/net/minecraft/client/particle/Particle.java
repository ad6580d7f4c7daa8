// Stand-in for a client particle: position, velocity, colour and a life that ticks down; moves unless a block is in the way.
package net.minecraft.client.particle;

import java.util.Locale;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * A particle's lifetime starts at a fixed 60 ticks, not the game's random span.
 */
public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random;
    protected double x, y, z, xd, yd, zd;
    protected int age, lifetime = 60;
    protected float gravity, friction = 0.98F, rCol = 1, gCol = 1, bCol = 1, alpha = 1;
    protected boolean hasPhysics = true, removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.random = level.random;
        this.x = x; this.y = y; this.z = z;
    }

    public void tick() {
        if (age++ >= lifetime) { remove(); return; }
        yd -= 0.04D * gravity;
        move(xd, yd, zd);
        xd *= friction; yd *= friction; zd *= friction;
    }
    public void move(double dx, double dy, double dz) {
        // Any non-air block at the target halts all motion, instead of colliding against block
        // shapes.
        if (hasPhysics && !level.getBlockState(BlockPos.containing(x + dx, y + dy, z + dz)).isAir()) { xd = yd = zd = 0; return; }
        x += dx; y += dy; z += dz;
    }
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public abstract ParticleRenderType getRenderType();

    @Override public String toString() {
        return String.format(Locale.ROOT, "%s at %.2f %.2f %.2f moving %.4f %.4f %.4f age %d/%d colour %.2f %.2f %.2f alpha %.2f %s",
                getClass().getSimpleName(), x, y, z, xd, yd, zd, age, lifetime, rCol, gCol, bCol, alpha, getRenderType().name());
    }
}
