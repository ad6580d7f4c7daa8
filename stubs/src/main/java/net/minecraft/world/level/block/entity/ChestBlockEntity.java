// Stand-in for Minecraft's ChestBlockEntity: a chest's 27 item slots.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.world.item.*;

public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    public ChestBlockEntity() { Arrays.fill(items, ItemStack.EMPTY); }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
