// Stand-in for the game's vanilla particle types the mod names, registered under minecraft: in the PARTICLE_TYPE registry.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

public final class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = reg("dust", new ParticleType<>(false));
    public static final SimpleParticleType ASH = s("ash");
    public static final SimpleParticleType BUBBLE = s("bubble");
    public static final SimpleParticleType CHERRY_LEAVES = s("cherry_leaves");
    public static final SimpleParticleType CLOUD = s("cloud");
    public static final SimpleParticleType CRIMSON_SPORE = s("crimson_spore");
    public static final SimpleParticleType CRIT = s("crit");
    public static final SimpleParticleType DUST_PLUME = s("dust_plume");
    public static final SimpleParticleType ENCHANTED_HIT = s("enchanted_hit");
    public static final SimpleParticleType END_ROD = s("end_rod");
    public static final SimpleParticleType FALLING_NECTAR = s("falling_nectar");
    public static final SimpleParticleType FIREFLY = s("firefly");
    public static final SimpleParticleType FLAME = s("flame");
    public static final SimpleParticleType GLOW = s("glow");
    public static final SimpleParticleType GUST = s("gust");
    public static final SimpleParticleType HAPPY_VILLAGER = s("happy_villager");
    public static final SimpleParticleType NAUTILUS = s("nautilus");
    public static final SimpleParticleType PORTAL = s("portal");
    public static final SimpleParticleType REVERSE_PORTAL = s("reverse_portal");
    public static final SimpleParticleType SCULK_SOUL = s("sculk_soul");
    public static final SimpleParticleType SNOWFLAKE = s("snowflake");
    public static final SimpleParticleType SOUL = s("soul");
    public static final SimpleParticleType SOUL_FIRE_FLAME = s("soul_fire_flame");
    public static final SimpleParticleType SPLASH = s("splash");
    public static final SimpleParticleType SPORE_BLOSSOM_AIR = s("spore_blossom_air");
    public static final SimpleParticleType SWEEP_ATTACK = s("sweep_attack");
    public static final SimpleParticleType WITCH = s("witch");

    private ParticleTypes() {}
    private static SimpleParticleType s(String path) { return reg(path, new SimpleParticleType(false)); }
    private static <T extends ParticleType<?>> T reg(String path, T type) { Registry.vanilla(Registries.PARTICLE_TYPE, path, k -> type); return type; }
}
