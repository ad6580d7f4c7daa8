/*
 * Fixed timing and range data for each horror's special ability, one constant per type.
 * HorrorKind.ability() finds its row by matching the constant name, so both enums must keep
 * identical names.
 */
package dev.calnolia.entity;

public enum HorrorAbility {
    /**
     * Arguments are windup ticks, cooldown ticks, then minimum and maximum range. A minimum of 0
     * lets the ability fire at any distance up to the maximum.
     */
    MOSS_STALKER(22, 150, 0.0D, 5.0D),
    BLOODWOOD_REAPER(18, 135, 0.0D, 4.5D),
    SUNSCORCHED_HUSK(26, 175, 0.0D, 5.5D),
    MOONSHADE(16, 145, 3.0D, 12.0D),
    HOLLOW_HARVESTER(24, 165, 1.5D, 7.0D),
    FROST_MAW(28, 185, 2.0D, 8.0D),
    CRYSTAL_LURKER(25, 170, 2.0D, 8.5D),
    DROWNED_WATCHER(24, 165, 1.5D, 8.0D),
    CINDER_FIEND(22, 155, 0.0D, 5.5D),
    STARVED_ASTRAL(30, 210, 2.0D, 9.0D),
    SUNLEAF_RAVAGER(24, 165, 0.0D, 6.0D),
    SCARLET_RAZORBEAK(18, 145, 3.0D, 11.0D),
    PRAIRIE_FANG(16, 130, 2.0D, 9.0D),
    DAYLIGHT_PROWLER(15, 135, 3.0D, 10.0D),
    BRAMBLE_BOAR(22, 155, 2.0D, 7.5D),
    ICEHORN_CHARGER(26, 175, 2.5D, 8.5D),
    PRISMATIC_MANTIS(18, 140, 0.0D, 4.75D),
    TIDECLAW_STALKER(22, 155, 1.5D, 7.0D),
    ASHEN_RAPTOR(17, 135, 2.0D, 9.5D),
    SKYTALON_HUNTER(20, 155, 3.0D, 12.0D);

    private final int windupTicks;
    private final int cooldownTicks;
    private final double minimumRange;
    private final double maximumRange;

    HorrorAbility(int windupTicks, int cooldownTicks, double minimumRange, double maximumRange) {
        this.windupTicks = windupTicks;
        this.cooldownTicks = cooldownTicks;
        this.minimumRange = minimumRange;
        this.maximumRange = maximumRange;
    }

    public int windupTicks() { return windupTicks; }
    /**
     * Every ability gets the same 9-tick recovery.
     */
    public int recoveryTicks() { return 9; }
    public int cooldownTicks() { return cooldownTicks; }
    /**
     * Expects an already squared distance and compares it against squared bounds, with both ends
     * inclusive. For MOONSHADE, 3 and 12 accept squared distances 9 through 144.
     */
    public boolean acceptsDistance(double distanceSquared) {
        return distanceSquared >= minimumRange * minimumRange && distanceSquared <= maximumRange * maximumRange;
    }
}
