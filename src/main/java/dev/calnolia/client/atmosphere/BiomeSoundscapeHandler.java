/*
 * Manages the mod's ambient sounds. When they are disabled in the config, it cancels new ones and
 * stops any already playing, doing the stop once at the moment of the change. Inside a profiled
 * biome, it plays occasional positional accent sounds at random points near the player, timed by a
 * countdown. BiomeAtmosphereState.tick calls tick every client tick, and its reset calls reset.
 */
package dev.calnolia.client.atmosphere;

import dev.calnolia.client.event.ClientBiomeEventState;
import dev.calnolia.config.CalnoLiaClientConfig;
import dev.calnolia.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.registries.RegistryObject;

public final class BiomeSoundscapeHandler {
    private static boolean soundsWereEnabled = true;
    private static ResourceKey<Biome> spatialBiome;
    private static int spatialAccentDelay = 160;

    public static void onPlaySound(PlaySoundEvent event) {
        if (CalnoLiaClientConfig.ENABLE_BIOME_SOUNDS.get()) {
            // Sounds are only filtered while the config disables them. Then any sound whose id is
            // in the calnolia namespace with a path starting with "ambient." is cancelled by
            // setting it to null.
            return;
        }
        SoundInstance sound = event.getSound();
        if (sound == null || !sound.getIdentifier().getNamespace().equals("calnolia")
                || !sound.getIdentifier().getPath().startsWith("ambient.")) {
            return;
        }
        event.setSound(null);
    }

    public static void tick(Minecraft minecraft) {
        boolean enabled = CalnoLiaClientConfig.ENABLE_BIOME_SOUNDS.get();
        // Runs only on the tick the setting changes from on to off, not on every disabled tick.
        if (soundsWereEnabled && !enabled) {
            for (RegistryObject<SoundEvent> sound : ModSounds.allAmbientEvents()) {
                minecraft.getSoundManager().stop(sound.getId(), SoundSource.AMBIENT);
            }
        }
        soundsWereEnabled = enabled;

        BiomeAtmosphereProfile profile = BiomeAtmosphereState.profile();
        if (!enabled || minecraft.level == null || minecraft.player == null || profile == null) {
            // Clearing the biome means the next profile seen counts as a new biome and gets a
            // fresh first delay.
            spatialBiome = null;
            spatialAccentDelay = 160;
            return;
        }

        if (!profile.biome().equals(spatialBiome)) {
            spatialBiome = profile.biome();
            // Entering a new biome sets a first delay of 200 to 400 ticks and returns without
            // counting down.
            spatialAccentDelay = 200 + minecraft.player.getRandom().nextInt(201);
            return;
        }
        // Because of the short-circuit, the countdown pauses whenever presence is below 0.78, so
        // accents only play when the player is well inside a biome.
        if (BiomeAtmosphereState.presence() < 0.78F || --spatialAccentDelay > 0) {
            return;
        }

        RandomSource random = minecraft.player.getRandom();
        double angle = random.nextDouble() * Math.PI * 2.0D;
        // Accents sound 9 to 24 blocks away horizontally, and from 4 below to 5 above eye height.
        double radius = 9.0D + random.nextDouble() * 15.0D;
        double x = minecraft.player.getX() + Math.cos(angle) * radius;
        double y = minecraft.player.getEyeY() - 4.0D + random.nextDouble() * 9.0D;
        double z = minecraft.player.getZ() + Math.sin(angle) * radius;
        String biomeId = profile.biome().identifier().getPath();
        // The sound set is looked up by the biome key's path. If there is no set, nothing plays,
        // but the delay is still reset below.
        ModSounds.AmbientSoundSet sounds = ModSounds.BIOME_AMBIENCE.get(biomeId);
        if (sounds != null) {
            float eventIntensity = ClientBiomeEventState.activeIntensity();
            // Volume is 0.52 to 0.68, plus up to 0.18 from the event. Pitch is 0.9 to 1.1.
            minecraft.level.playLocalSound(x, y, z, sounds.additions().get(), SoundSource.AMBIENT,
                    0.52F + random.nextFloat() * 0.16F + eventIntensity * 0.18F,
                    0.90F + random.nextFloat() * 0.20F, false);
            if (eventIntensity > 0.72F && random.nextFloat() < 0.45F) {
                // Doubling the point around the player puts the mood sound twice as far away in
                // the same direction: an accent 9 blocks east means the mood sound plays 18 blocks
                // east.
                minecraft.level.playLocalSound(x * 2.0D - minecraft.player.getX(), y,
                        z * 2.0D - minecraft.player.getZ(), sounds.mood().get(), SoundSource.AMBIENT,
                        0.34F, 0.82F + random.nextFloat() * 0.12F, false);
            }
        }
        // The next accent comes after 140 to 320 ticks while an event is above 0.40 intensity, and
        // after 360 to 760 ticks otherwise.
        spatialAccentDelay = ClientBiomeEventState.activeIntensity() > 0.40F
                ? 140 + random.nextInt(181)
                : 360 + random.nextInt(401);
    }

    public static void reset() {
        // Syncing the flag with the config means a reset never triggers the one-time stop on the
        // next tick.
        soundsWereEnabled = CalnoLiaClientConfig.ENABLE_BIOME_SOUNDS.get();
        spatialBiome = null;
        spatialAccentDelay = 160;
    }

    private BiomeSoundscapeHandler() {
    }
}
