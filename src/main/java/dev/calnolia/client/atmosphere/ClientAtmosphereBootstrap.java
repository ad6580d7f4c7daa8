/*
 * Client-side Forge subscriber: loading the class registers the atmosphere and menu listeners, and
 * the particle registration event binds the volumetric fog particle type to a sprite-set provider.
 */
package dev.calnolia.client.atmosphere;

import dev.calnolia.client.menu.ClientMenuEvents;
import dev.calnolia.registry.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calnolia", value = Dist.CLIENT)
public final class ClientAtmosphereBootstrap {
    static {
        // Both register methods return early on repeat calls, so their listeners are added once.
        ClientAtmosphereEvents.register();
        ClientMenuEvents.register();
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.VOLUMETRIC_FOG.get(), BiomeFogParticle.Provider::new);
    }

    private ClientAtmosphereBootstrap() {
    }
}
