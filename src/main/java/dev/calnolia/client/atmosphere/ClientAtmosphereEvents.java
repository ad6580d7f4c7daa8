/*
 * Hooks fog rendering, fog color, sound playback, client ticks and logout to the biome atmosphere
 * handlers, with a flag so the listeners are added only once.
 */
package dev.calnolia.client.atmosphere;

import dev.calnolia.client.event.ClientBiomeEventState;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;

public final class ClientAtmosphereEvents {
    private static boolean registered;

    public static synchronized void register() {
        if (registered) {
            return;
        }

        registered = true;
        ViewportEvent.RenderFog.BUS.addListener(BiomeFogHandler::onRenderFog);
        ViewportEvent.ComputeFogColor.BUS.addListener(BiomeFogHandler::onComputeFogColor);
        // Runs in the post-tick phase and advances the event countdown before the atmosphere
        // state.
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> {
            ClientBiomeEventState.tick();
            BiomeAtmosphereState.tick();
        });
        PlaySoundEvent.BUS.addListener(BiomeSoundscapeHandler::onPlaySound);
        // Clearing both states on logout keeps a stale event or atmosphere out of the next
        // session.
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> {
            BiomeAtmosphereState.reset();
            ClientBiomeEventState.reset();
        });
    }

    private ClientAtmosphereEvents() {
    }
}
