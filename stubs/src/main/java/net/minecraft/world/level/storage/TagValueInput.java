// Stand-in for Minecraft's TagValueInput: a ValueInput that reads a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.nbt.*;

public final class TagValueInput implements ValueInput {
    private final CompoundTag tag;
    private TagValueInput(CompoundTag tag) { this.tag = tag; }
    /**
     * Takes only the tag; Minecraft's create also takes a ProblemReporter and a
     * HolderLookup.Provider.
     */
    public static ValueInput create(CompoundTag tag) { return new TagValueInput(tag); }
    public int getIntOr(String k, int d) { return tag.getIntOr(k, d); }
    public float getFloatOr(String k, float d) { return tag.getFloat(k).orElse(d); }
    public double getDoubleOr(String k, double d) { return tag.getDouble(k).orElse(d); }
    public boolean getBooleanOr(String k, boolean d) { return tag.getBoolean(k).orElse(d); }
    public Optional<String> getString(String k) { return tag.getString(k); }
    public String getStringOr(String k, String d) { return tag.getString(k).orElse(d); }
}
