/*
 * Immutable, validated view of bestiary progress. The constructor clears mask bits beyond the
 * current biome and mob counts, and resizes kills to one non-negative entry per HorrorKind, so
 * every query stays within range.
 */
package dev.calnolia.bestiary;

import dev.calnolia.entity.HorrorKind;

import java.util.Arrays;

public final class BestiarySnapshot {

    public static final BestiarySnapshot EMPTY = new BestiarySnapshot(0, 0, new int[HorrorKind.values().length]);

    private final int discoveredBiomes;
    private final int discoveredMobs;
    private final int[] kills;

    public BestiarySnapshot(int discoveredBiomes, int discoveredMobs, int[] kills) {
        // With 10 catalog biomes the mask is (1 << 10) - 1 = 1023, which keeps only bits 0 to 9.
        this.discoveredBiomes = discoveredBiomes & ((1 << BestiaryCatalog.BIOMES.size()) - 1);
        this.discoveredMobs = discoveredMobs & ((1 << HorrorKind.values().length) - 1);
        // copyOf both detaches the array from the caller's and pads it with zeros or cuts it to
        // the kind count.
        this.kills = Arrays.copyOf(kills, HorrorKind.values().length);
        for (int i = 0; i < this.kills.length; i++) {
            this.kills[i] = Math.max(0, this.kills[i]);
        }
    }

    public int discoveredBiomesMask() {
        return discoveredBiomes;
    }

    public int discoveredMobsMask() {
        return discoveredMobs;
    }

    public int[] killsArray() {
        // A copy is returned so callers cannot change the snapshot's counts.
        return kills.clone();
    }

    public boolean hasBiome(String biomePath) {
        int index = BestiaryCatalog.biomeIndex(biomePath);
        // An unknown path gives index -1, which is rejected before any shift takes place.
        return index >= 0 && (discoveredBiomes & (1 << index)) != 0;
    }

    public boolean hasMob(HorrorKind kind) {
        return (discoveredMobs & (1 << kind.ordinal())) != 0;
    }

    public int kills(HorrorKind kind) {
        return kills[kind.ordinal()];
    }

    public int discoveredBiomeCount() {
        return Integer.bitCount(discoveredBiomes);
    }

    public int discoveredMobCount() {
        return Integer.bitCount(discoveredMobs);
    }

    public int totalKills() {
        return Arrays.stream(kills).sum();
    }
}
