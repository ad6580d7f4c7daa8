// Stand-in for a plain sound instance: id, channel, volume, pitch, looping and position.
package net.minecraft.client.resources.sounds;

import java.util.Locale;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;

public record SimpleSoundInstance(Identifier getIdentifier, SoundSource getSource, float volume, float pitch, boolean isLooping,
        double x, double y, double z) implements SoundInstance {
    @Override public String toString() {
        return String.format(Locale.ROOT, "%s %s volume %.2f pitch %.2f at %.1f %.1f %.1f%s", getIdentifier, getSource,
                volume, pitch, x, y, z, isLooping ? " looping" : "");
    }
}
