/*
 * Immutable view of the event state that is sent to clients and read by rewards; phase holds one
 * of three constants, and NONE stands for disabled or missing data.
 */
package dev.calnolia.world.event;

public record BiomeEventSnapshot(String eventId, String biomeId, int phase, int ticksRemaining, int totalTicks) {
    public static final int QUIET = 0;
    public static final int WARNING = 1;
    public static final int ACTIVE = 2;
    public static final BiomeEventSnapshot NONE = new BiomeEventSnapshot("", "", QUIET, 0, 0);

    /**
     * Phase alone is not enough; a blank id means no event.
     */
    public boolean active() { return phase == ACTIVE && !eventId.isBlank(); }
    public boolean warning() { return phase == WARNING && !eventId.isBlank(); }
    /**
     * Fraction of time left, clamped to 0..1, e.g. 150 of 600 gives 0.25; a zero total gives 0.
     */
    public float progress() { return totalTicks <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, (float) ticksRemaining / totalTicks)); }
}
