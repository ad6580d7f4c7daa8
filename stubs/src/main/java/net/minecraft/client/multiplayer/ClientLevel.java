// Stand-in for the client's level: a view over the integrated server's level (same blocks, biomes, entities, time); sounds and particles go to the client.
package net.minecraft.client.multiplayer;

import net.minecraft.sounds.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final ServerLevel server;

    public ClientLevel(ServerLevel server) { super(server); this.server = server; }

    @Override public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound.location(), source, volume, pitch, false, x, y, z));
    }
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
        Minecraft.getInstance().particleEngine.add(particle, this, x, y, z, xd, yd, zd);
    }
}
