/*
 * Declares the mod's shared settings on one ForgeConfigSpec builder and builds them into SPEC.
 * They cover world generation, Wild Compass search limits, biome weights, timed biome events,
 * hazards and the local mob spawner. The /calnolia reload branch reads SEARCH_RADIUS and
 * MAX_SEARCH_TIME_MS from here to report them.
 */
package dev.calnolia.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CalnoLiaConfig {
    /**
     * All values below are defined on this builder in field order, so SPEC must stay after the
     * last define.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_WORLD_GENERATION = BUILDER
            .comment("Enable replacement pockets of Wild Horizons biomes in the normal Overworld preset.")
            .define("enable_world_generation", true);
    /**
     * The default of 6400 blocks is half of the 12800 ceiling, and the floor is 256 blocks.
     */
    public static final ForgeConfigSpec.IntValue SEARCH_RADIUS = BUILDER
            .comment("Maximum Wild Compass search radius in blocks.")
            .defineInRange("search_radius", 6400, 256, 12800);
    /**
     * Ranges from 50 ms to 5 s, with a default of 500 ms.
     */
    public static final ForgeConfigSpec.IntValue MAX_SEARCH_TIME_MS = BUILDER
            .comment("Maximum time the compass waits for a biome lookup before reporting a timeout.")
            .defineInRange("max_search_time_ms", 500, 50, 5000);
    public static final ForgeConfigSpec.BooleanValue SHOW_COORDINATES_HUD = BUILDER
            .comment("Show target information while a Wild Compass is held.")
            .define("show_coordinates_hud", true);
    /**
     * With the defaults of 2 here and 6 for normal biomes, each rare biome gets one third of the
     * weight of a normal one.
     */
    public static final ForgeConfigSpec.IntValue RARE_BIOME_WEIGHT = BUILDER
            .comment("Relative frequency of Emberwood, Celestial Meadow and Amethyst Marsh.")
            .defineInRange("rare_biome_weight", 2, 1, 20);
    public static final ForgeConfigSpec.IntValue NORMAL_BIOME_WEIGHT = BUILDER
            .comment("Relative frequency of the other Wild Horizons biomes.")
            .defineInRange("normal_biome_weight", 6, 1, 20);
    public static final ForgeConfigSpec.BooleanValue ENABLE_DYNAMIC_EVENTS = BUILDER
            .comment("Enable rare biome phenomena and their enhanced environmental hazards.")
            .define("enable_dynamic_events", true);
    /**
     * With the defaults, quiet spells run from 720 to 1320 seconds, which is 12 to 22 minutes.
     */
    public static final ForgeConfigSpec.IntValue EVENT_MIN_INTERVAL_SECONDS = BUILDER
            .comment("Minimum quiet time between biome events.")
            .defineInRange("event_min_interval_seconds", 720, 60, 7200);
    public static final ForgeConfigSpec.IntValue EVENT_MAX_INTERVAL_SECONDS = BUILDER
            .comment("Maximum quiet time between biome events.")
            .defineInRange("event_max_interval_seconds", 1320, 60, 14400);
    /**
     * With the defaults, an active event lasts from 240 to 420 seconds, which is 4 to 7 minutes.
     */
    public static final ForgeConfigSpec.IntValue EVENT_MIN_DURATION_SECONDS = BUILDER
            .comment("Minimum active biome event duration.")
            .defineInRange("event_min_duration_seconds", 240, 30, 1800);
    public static final ForgeConfigSpec.IntValue EVENT_MAX_DURATION_SECONDS = BUILDER
            .comment("Maximum active biome event duration.")
            .defineInRange("event_max_duration_seconds", 420, 30, 3600);
    public static final ForgeConfigSpec.BooleanValue ENABLE_BIOME_HAZARDS = BUILDER
            .comment("Enable environmental hazards inside Wild Horizons biomes.")
            .define("enable_biome_hazards", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_WILD_MOB_SPAWNER = BUILDER
            .comment("Guarantee a small local population of Wild Horizons mobs even when the vanilla monster cap is full.")
            .define("enable_wild_mob_spawner", true);
    /**
     * Allows 1 to 40 mobs per player, with 24 by default.
     */
    public static final ForgeConfigSpec.IntValue WILD_MOB_LOCAL_CAP = BUILDER
            .comment("Maximum Wild Horizons mobs around each player inside a custom biome.")
            .defineInRange("wild_mob_local_cap", 24, 1, 40);
    /**
     * At the standard 20 ticks per second, the default of 20 is one attempt per second, and the
     * range runs from half a second to 30 seconds.
     */
    public static final ForgeConfigSpec.IntValue WILD_MOB_SPAWN_INTERVAL_TICKS = BUILDER
            .comment("Ticks between local Wild Horizons spawn attempts per player.")
            .defineInRange("wild_mob_spawn_interval_ticks", 20, 10, 600);
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private CalnoLiaConfig() {
    }
}
