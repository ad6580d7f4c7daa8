// Stand-in for the game's "has a lowercase serialized name" contract (block state property values).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
