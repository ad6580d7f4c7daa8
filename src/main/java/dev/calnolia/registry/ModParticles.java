/*
 * Registers one data-less particle type, "volumetric_fog"; register must be called with the bus
 * group before VOLUMETRIC_FOG resolves.
 */
package dev.calnolia.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "calnolia");
    /**
     * false keeps the particle subject to the client's distance and particle-setting limits
     * instead of always showing.
     */
    public static final RegistryObject<SimpleParticleType> VOLUMETRIC_FOG = PARTICLE_TYPES.register("volumetric_fog", () -> new SimpleParticleType(false));

    public static void register(BusGroup busGroup) { PARTICLE_TYPES.register(busGroup); }

    private ModParticles() {}
}
