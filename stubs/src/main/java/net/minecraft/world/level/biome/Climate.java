// Stand-in for Minecraft's Climate: seeded smooth noise fields (temperature, humidity, continentalness, peaks) shared by biomes and terrain.
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {}

    /**
     * Unlike the game's Sampler, which samples density functions at a 3-D quart position into one
     * target point, this one gives separate 2-D fields per parameter, and only cave reads y.
     */
    public static final class Sampler {
        private final long seed;
        public Sampler(long seed) { this.seed = seed; }
        public double temperature(double x, double z) { return octaves(1, x / 1400, z / 1400); }
        public double humidity(double x, double z) { return octaves(2, x / 1100, z / 1100); }
        /** Raised within ~400 blocks of 0, 0 so the world spawn is on land. */
        public double continentalness(double x, double z) { return octaves(3, x / 1800, z / 1800) + 1.2 * Math.exp(-(x * x + z * z) / 160000); }
        public double peaks(double x, double z) { return octaves(4, x / 700, z / 700); }
        public double hills(double x, double z) { return octaves(5, x / 90, z / 90); }
        public double cave(double x, double y, double z) { return noise(seed * 31 + 6, x / 26, y / 14, z / 26); }
        private double octaves(int salt, double x, double z) {
            return (noise(seed * 31 + salt, x, 0, z) + 0.5 * noise(seed * 37 + salt, x * 2.1, 0, z * 2.1)) / 1.5;
        }
    }

    /** Value noise in [-1, 1] with smoothstep interpolation over an integer lattice. */
    static double noise(long seed, double x, double y, double z) {
        int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
        double fx = s(x - x0), fy = s(y - y0), fz = s(z - z0);
        double r = 0;
        for (int i = 0; i < 8; i++) {
            int dx = i & 1, dy = i >> 1 & 1, dz = i >> 2;
            r += (dx == 1 ? fx : 1 - fx) * (dy == 1 ? fy : 1 - fy) * (dz == 1 ? fz : 1 - fz) * lattice(seed, x0 + dx, y0 + dy, z0 + dz);
        }
        return r;
    }
    private static double s(double t) { return t * t * (3 - 2 * t); }
    private static double lattice(long seed, int x, int y, int z) {
        long h = seed ^ x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
        h = (h ^ h >>> 31) * 0xBF58476D1CE4E5B9L; h = (h ^ h >>> 29) * 0x94D049BB133111EBL; h ^= h >>> 32;
        return (h & 0xFFFFFF) / (double) 0x800000 - 1;
    }
}
