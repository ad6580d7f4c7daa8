// Stand-in for the game's NBT node: here only compounds (primitives live inside compounds as plain values).
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
