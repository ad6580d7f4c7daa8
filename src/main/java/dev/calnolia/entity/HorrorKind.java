/*
 * Stat table for the horror mobs: each constant carries a registry id, size, combat values, the
 * effect it inflicts and whether it hunts by day. HorrorMob reads a constant's ordinal when it is
 * built and its effect on each landed melee hit against a player. ability() links each constant to
 * the HorrorAbility of the same name.
 */
package dev.calnolia.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public enum HorrorKind {
    /**
     * Order matters: HorrorMob sets experience reward to 8 plus the ordinal. So MOSS_STALKER gives
     * 8 and SKYTALON_HUNTER gives 27, and inserting or moving a constant shifts these rewards.
     */
    MOSS_STALKER("moss_stalker", 0.78F, 2.35F, 34.0D, 0.29D, 6.0D, 2.0D, MobEffects.SLOWNESS),
    BLOODWOOD_REAPER("bloodwood_reaper", 1.05F, 2.55F, 48.0D, 0.25D, 9.0D, 5.0D, MobEffects.WEAKNESS),
    SUNSCORCHED_HUSK("sunscorched_husk", 0.68F, 2.65F, 30.0D, 0.31D, 7.0D, 1.0D, MobEffects.HUNGER),
    MOONSHADE("moonshade", 1.05F, 1.65F, 38.0D, 0.34D, 8.0D, 2.0D, MobEffects.DARKNESS),
    HOLLOW_HARVESTER("hollow_harvester", 0.92F, 2.45F, 42.0D, 0.28D, 8.0D, 4.0D, MobEffects.NAUSEA),
    FROST_MAW("frost_maw", 1.25F, 1.55F, 52.0D, 0.27D, 10.0D, 7.0D, MobEffects.SLOWNESS),
    CRYSTAL_LURKER("crystal_lurker", 1.4F, 1.65F, 46.0D, 0.26D, 9.0D, 8.0D, MobEffects.MINING_FATIGUE),
    DROWNED_WATCHER("drowned_watcher", 1.35F, 1.55F, 40.0D, 0.30D, 8.0D, 3.0D, MobEffects.BLINDNESS),
    CINDER_FIEND("cinder_fiend", 0.84F, 2.4F, 44.0D, 0.32D, 9.0D, 4.0D, MobEffects.WEAKNESS),
    STARVED_ASTRAL("starved_astral", 0.76F, 2.85F, 50.0D, 0.30D, 10.0D, 6.0D, MobEffects.LEVITATION),
    /**
     * From here on, the constants use the nine-argument constructor and are marked as day hunters.
     * The ten above use the shorter form and get false.
     */
    SUNLEAF_RAVAGER("sunleaf_ravager", 1.45F, 2.2F, 42.0D, 0.32D, 8.0D, 4.0D, MobEffects.POISON, true),
    SCARLET_RAZORBEAK("scarlet_razorbeak", 0.92F, 2.55F, 38.0D, 0.35D, 9.0D, 2.0D, MobEffects.WEAKNESS, true),
    PRAIRIE_FANG("prairie_fang", 1.1F, 1.55F, 36.0D, 0.37D, 8.0D, 2.0D, MobEffects.HUNGER, true),
    DAYLIGHT_PROWLER("daylight_prowler", 1.05F, 1.7F, 40.0D, 0.36D, 9.0D, 3.0D, MobEffects.GLOWING, true),
    BRAMBLE_BOAR("bramble_boar", 1.5F, 1.45F, 52.0D, 0.31D, 10.0D, 7.0D, MobEffects.SLOWNESS, true),
    ICEHORN_CHARGER("icehorn_charger", 1.55F, 1.6F, 50.0D, 0.30D, 10.0D, 8.0D, MobEffects.SLOWNESS, true),
    PRISMATIC_MANTIS("prismatic_mantis", 1.15F, 2.25F, 39.0D, 0.38D, 10.0D, 4.0D, MobEffects.MINING_FATIGUE, true),
    TIDECLAW_STALKER("tideclaw_stalker", 1.65F, 1.25F, 44.0D, 0.34D, 9.0D, 5.0D, MobEffects.BLINDNESS, true),
    ASHEN_RAPTOR("ashen_raptor", 1.0F, 2.45F, 41.0D, 0.39D, 10.0D, 3.0D, MobEffects.WEAKNESS, true),
    SKYTALON_HUNTER("skytalon_hunter", 1.15F, 2.75F, 43.0D, 0.36D, 9.0D, 4.0D, MobEffects.LEVITATION, true);

    private final String id;
    private final float width;
    private final float height;
    private final double health;
    private final double speed;
    private final double damage;
    private final double armor;
    /**
     * Given to a player after a landed melee hit, for 140 ticks, or 80 for STARVED_ASTRAL.
     */
    private final Holder<MobEffect> effect;
    private final boolean dayHunter;

    /**
     * Delegates to the full constructor with dayHunter set to false.
     */
    HorrorKind(
            String id,
            float width,
            float height,
            double health,
            double speed,
            double damage,
            double armor,
            Holder<MobEffect> effect
    ) {
        this(id, width, height, health, speed, damage, armor, effect, false);
    }

    HorrorKind(
            String id,
            float width,
            float height,
            double health,
            double speed,
            double damage,
            double armor,
            Holder<MobEffect> effect,
            boolean dayHunter
    ) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.health = health;
        this.speed = speed;
        this.damage = damage;
        this.armor = armor;
        this.effect = effect;
        this.dayHunter = dayHunter;
    }

    public String id() { return id; }
    public float width() { return width; }
    public float height() { return height; }
    public double health() { return health; }
    public double speed() { return speed; }
    public double damage() { return damage; }
    public double armor() { return armor; }
    public Holder<MobEffect> effect() { return effect; }
    public boolean dayHunter() { return dayHunter; }
    /**
     * Resolved by name on every call, so each kind needs a HorrorAbility constant spelled exactly
     * the same. A missing or renamed one makes valueOf throw IllegalArgumentException when this is
     * called, not at class load.
     */
    public HorrorAbility ability() { return HorrorAbility.valueOf(name()); }
}
