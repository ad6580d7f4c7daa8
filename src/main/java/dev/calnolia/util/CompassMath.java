package dev.calnolia.util;

/**
 * Compass helpers shared by the search service, the compass screen and the HUD.
 */
public final class CompassMath {
    /**
     * Eight winds clockwise from north, 45 degrees apart.
     */
    private static final String[] WINDS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /**
     * The wind of a horizontal offset, north being -Z and east +X. Each wind covers 22.5 degrees
     * on either side, so dx 10, dz -3 (73 degrees) gives "E". A zero offset gives "-".
     */
    public static String direction(double dx, double dz) {
        if (dx == 0.0D && dz == 0.0D) {
            return "-";
        }
        double degrees = Math.toDegrees(Math.atan2(dx, -dz));
        return WINDS[Math.floorMod((int) Math.round(degrees / 45.0D), WINDS.length)];
    }

    private CompassMath() {
    }
}
