// Stand-in for Minecraft's BedPart: the head or foot half of a bed.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum BedPart implements StringRepresentable {
    HEAD, FOOT;
    @Override public String getSerializedName() { return this == HEAD ? "head" : "foot"; }
}
