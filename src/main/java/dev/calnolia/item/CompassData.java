/*
 * Reads and writes the compass's selected biome, search result and search time as named keys in
 * the stack's custom data. When a target is found, a lodestone tracker is also set so the compass
 * needle points at it. select starts a new search and clears any earlier result, setTarget records
 * a successful search, and reset removes both components entirely.
 */
package dev.calnolia.item;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;

/**
 * Stores compass state in the stack's custom data tags.
 */
public final class CompassData {
    public record Snapshot(String selectedBiome, boolean found, int x, int y, int z, long searchTimeMs) {
        /**
         * A stack with no custom data reads back with the same field values as this constant.
         */
        public static final Snapshot EMPTY = new Snapshot("", false, 0, 0, 0, 0L);
    }

    private static final String SELECTED = "SelectedBiome";
    private static final String FOUND = "Found";
    private static final String TARGET_X = "TargetX";
    private static final String TARGET_Y = "TargetY";
    private static final String TARGET_Z = "TargetZ";
    private static final String SEARCH_TIME = "SearchTimeMs";

    public static Snapshot read(ItemStack stack) {
        // The tag is a copy, so reading never changes the stack. Each missing key falls back to a
        // default instead of failing.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        String selected = tag.getString(SELECTED).orElse("");
        boolean found = tag.getBoolean(FOUND).orElse(false);
        return new Snapshot(selected, found, tag.getInt(TARGET_X).orElse(0),
                tag.getInt(TARGET_Y).orElse(0), tag.getInt(TARGET_Z).orElse(0),
                tag.getLong(SEARCH_TIME).orElse(0L));
    }

    public static void select(ItemStack stack, String biomePath) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putString(SELECTED, biomePath);
            tag.putBoolean(FOUND, false);
            // Clearing the old coordinates and time means the compass shows no stale result for
            // the newly selected biome.
            tag.remove(TARGET_X);
            tag.remove(TARGET_Y);
            tag.remove(TARGET_Z);
            tag.remove(SEARCH_TIME);
        });
        // Removing the tracker frees the needle from the previous target while the search runs.
        stack.remove(DataComponents.LODESTONE_TRACKER);
    }

    public static void setTarget(ItemStack stack,
                                 String biomePath,
                                 BlockPos target,
                                 long searchTimeMs,
                                 ResourceKey<Level> dimension) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putString(SELECTED, biomePath);
            tag.putBoolean(FOUND, true);
            tag.putInt(TARGET_X, target.getX());
            tag.putInt(TARGET_Y, target.getY());
            tag.putInt(TARGET_Z, target.getZ());
            tag.putLong(SEARCH_TIME, searchTimeMs);
        });
        stack.set(DataComponents.LODESTONE_TRACKER,
                new LodestoneTracker(Optional.of(GlobalPos.of(dimension, target)), false));
    }

    public static void reset(ItemStack stack) {
        stack.remove(DataComponents.CUSTOM_DATA);
        stack.remove(DataComponents.LODESTONE_TRACKER);
    }

    private CompassData() {
    }
}
