// Stand-in for Forge's PlaySoundEvent: listeners may replace or clear the sound about to play.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class PlaySoundEvent {
    public static final EventBus<PlaySoundEvent> BUS = EventBus.create(PlaySoundEvent.class);
    private SoundInstance sound;
    public PlaySoundEvent(SoundInstance sound) { this.sound = sound; }
    public SoundInstance getSound() { return sound; }
    public void setSound(SoundInstance sound) { this.sound = sound; }
}
