// Stand-in for the sound manager: posts PlaySoundEvent, keeps what plays (loops until stopped) and logs plays, mutes and stops.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    public void play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        PlaySoundEvent.BUS.post(event);
        if (event.getSound() == null) { log.add("muted " + sound); return; }
        playing.add(event.getSound());
        log.add("play " + event.getSound());
    }
    public void stop(Identifier id, SoundSource source) {
        playing.removeIf(s -> {
            boolean match = s.getIdentifier().equals(id) && (source == null || s.getSource() == source);
            if (match) log.add("stop " + s);
            return match;
        });
    }
    /** One-shot sounds are over after the tick they were played in; loops keep playing until stopped. */
    public void tick() { playing.removeIf(s -> !s.isLooping()); }
    /** The launcher's `sounds` verb: what was played, muted and stopped since the last report, then what still plays. */
    public List<String> report() {
        List<String> out = new ArrayList<>(log);
        log.clear();
        playing.forEach(s -> out.add("playing " + s));
        return out;
    }
}
