/*
 * Declares the client-side atmosphere settings for biome fog, drifting particles and biome sounds
 * on one ForgeConfigSpec builder, then freezes them into SPEC.
 */
package dev.calnolia.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CalnoLiaClientConfig {
    /**
     * Static fields initialize from top to bottom, so SPEC has to stay after every define for
     * build() to include them all.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_BIOME_FOG = BUILDER
            .comment("Enable dense colored fog inside Wild Horizons biomes.")
            .define("atmosphere.enable_biome_fog", true);
    /**
     * The default of 1.0 must lie inside the range of 0.25 to 1.5 that defineInRange enforces.
     */
    public static final ForgeConfigSpec.DoubleValue FOG_DENSITY = BUILDER
            .comment("Multiplier for biome fog density. 1.0 is the authored value.")
            .defineInRange("atmosphere.fog_density", 1.00D, 0.25D, 1.50D);
    public static final ForgeConfigSpec.BooleanValue ENABLE_VOLUMETRIC_PARTICLES = BUILDER
            .comment("Enable local drifting particles that give the fog visible depth.")
            .define("atmosphere.enable_volumetric_particles", true);
    /**
     * Unlike fog density, this range goes down to 0, which turns the extra particles off.
     */
    public static final ForgeConfigSpec.DoubleValue PARTICLE_DENSITY = BUILDER
            .comment("Multiplier for supplemental atmospheric particles. Set to 0 to disable them.")
            .defineInRange("atmosphere.particle_density", 1.00D, 0.0D, 2.0D);
    public static final ForgeConfigSpec.BooleanValue ENABLE_BIOME_SOUNDS = BUILDER
            .comment("Enable Wild Horizons biome loops, spatial additions and underground mood sounds.")
            .define("atmosphere.enable_biome_sounds", true);
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private CalnoLiaClientConfig() {
    }
}
