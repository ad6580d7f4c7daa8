// Stand-in for a sound about to play or playing: its id, channel and whether it loops.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    Identifier getIdentifier();
    SoundSource getSource();
    boolean isLooping();
}
