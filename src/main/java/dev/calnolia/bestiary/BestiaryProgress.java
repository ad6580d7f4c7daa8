/*
 * Reads and updates a player's bestiary in the entity's persistent NBT under three keys: a biome
 * bitmask, a mob bitmask and an int array of kill counts indexed by HorrorKind ordinal. Missing
 * keys read as zero or an empty array, so a fresh player starts with nothing recorded. The
 * discover and record methods write back immediately, snapshot returns a validated copy, and copy
 * moves all three values from one player to another.
 */
package dev.calnolia.bestiary;

import dev.calnolia.entity.HorrorKind;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class BestiaryProgress {

    private static final String BIOMES_KEY = "calnolia_bestiary_biomes";
    private static final String MOBS_KEY = "calnolia_bestiary_mobs";
    private static final String KILLS_KEY = "calnolia_bestiary_kills";

    public static BestiarySnapshot snapshot(Player player) {
        CompoundTag data = player.getPersistentData();
        return new BestiarySnapshot(
                data.getInt(BIOMES_KEY).orElse(0),
                data.getInt(MOBS_KEY).orElse(0),
                normalizedKills(data.getIntArray(KILLS_KEY).orElseGet(() -> new int[0]))
        );
    }

    /**
     * The bit comes from catalog order. For golden_prairie, index 2, a mask of 1 becomes 5 and the
     * call returns true; a repeat call leaves 5 and returns false, so true means newly discovered.
     * Unknown paths return false and write nothing.
     */
    public static boolean discoverBiome(Player player, String biomePath) {
        int index = BestiaryCatalog.biomeIndex(biomePath);
        if (index < 0) {
            return false;
        }
        CompoundTag data = player.getPersistentData();
        int oldMask = data.getInt(BIOMES_KEY).orElse(0);
        int newMask = oldMask | (1 << index);
        if (newMask == oldMask) {
            return false;
        }
        data.putInt(BIOMES_KEY, newMask);
        return true;
    }

    public static boolean discoverMob(Player player, HorrorKind kind) {
        CompoundTag data = player.getPersistentData();
        int oldMask = data.getInt(MOBS_KEY).orElse(0);
        // The bit is the kind's ordinal, so adding or reordering HorrorKind constants changes
        // which mob a stored bit refers to.
        int newMask = oldMask | (1 << kind.ordinal());
        if (newMask == oldMask) {
            return false;
        }
        data.putInt(MOBS_KEY, newMask);
        return true;
    }

    public static boolean recordKill(Player player, HorrorKind kind) {
        // A kill also counts as discovery, so this returns true only for the first kill of a kind
        // that was never seen before.
        boolean firstDiscovery = discoverMob(player, kind);
        CompoundTag data = player.getPersistentData();
        // Normalizing pads a shorter stored array, so the ordinal index below is always in range.
        int[] kills = normalizedKills(data.getIntArray(KILLS_KEY).orElseGet(() -> new int[0]));
        int index = kind.ordinal();
        // The count stops at Integer.MAX_VALUE and does not wrap to a negative value.
        if (kills[index] < Integer.MAX_VALUE) {
            kills[index]++;
        }
        data.putIntArray(KILLS_KEY, kills);
        return firstDiscovery;
    }

    public static void copy(Player original, Player replacement) {
        BestiarySnapshot snapshot = snapshot(original);
        CompoundTag data = replacement.getPersistentData();
        data.putInt(BIOMES_KEY, snapshot.discoveredBiomesMask());
        data.putInt(MOBS_KEY, snapshot.discoveredMobsMask());
        data.putIntArray(KILLS_KEY, snapshot.killsArray());
    }

    /**
     * The result always has exactly one slot per HorrorKind. A longer stored array is cut short, a
     * shorter one is padded with zeros, and negative counts are raised to zero.
     */
    private static int[] normalizedKills(int[] stored) {
        int[] result = new int[HorrorKind.values().length];
        System.arraycopy(stored, 0, result, 0, Math.min(stored.length, result.length));
        for (int i = 0; i < result.length; i++) {
            result[i] = Math.max(0, result[i]);
        }
        return result;
    }

    private BestiaryProgress() {
    }
}
