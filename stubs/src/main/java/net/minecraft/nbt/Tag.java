// Stand-in for the game's NBT node: compounds and lists (primitives live inside compounds as plain values).
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
