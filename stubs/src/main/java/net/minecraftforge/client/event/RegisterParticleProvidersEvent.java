// Stand-in for Forge's RegisterParticleProvidersEvent: gives a particle type a provider built from its sprite set.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.*;
import net.minecraft.core.particles.*;
import net.minecraft.client.particle.ParticleEngine;

public final class RegisterParticleProvidersEvent {
    private final ParticleEngine engine;
    public RegisterParticleProvidersEvent(ParticleEngine engine) { this.engine = engine; }
    public static EventBus<RegisterParticleProvidersEvent> getBus(BusGroup group) { return EventBus.create(group, RegisterParticleProvidersEvent.class); }
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        engine.register(type, registration.create(engine.spriteSet(type)));
    }
}
