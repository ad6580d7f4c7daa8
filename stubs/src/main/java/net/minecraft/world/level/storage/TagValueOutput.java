// Stand-in for Minecraft's TagValueOutput: a ValueOutput that fills a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public final class TagValueOutput implements ValueOutput {
    private final CompoundTag tag;
    private TagValueOutput(CompoundTag tag) { this.tag = tag; }
    /**
     * Minecraft offers no argument-free factory; its factories take a ProblemReporter.
     */
    public static TagValueOutput create() { return new TagValueOutput(new CompoundTag()); }
    public CompoundTag buildResult() { return tag; }
    public void putInt(String k, int v) { tag.putInt(k, v); }
    public void putFloat(String k, float v) { tag.putFloat(k, v); }
    public void putDouble(String k, double v) { tag.putDouble(k, v); }
    public void putBoolean(String k, boolean v) { tag.putBoolean(k, v); }
    public void putString(String k, String v) { tag.putString(k, v); }
}
