// Stand-in for the game's player Inventory: 36 main slots (0-8 hotbar), armour 36-39 (feet to head), offhand 40.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public int getSelectedSlot() { return selected; }
    /** Inventory slot of an equipment slot; -1 for BODY, which a player does not have. */
    public int slotOf(EquipmentSlot s) {
        return switch (s) { case OFFHAND -> 40; case FEET -> 36; case LEGS -> 37; case CHEST -> 38; case HEAD -> 39; case BODY -> -1; case MAINHAND -> selected; };
    }
    /** Merges into matching stacks, then empty main slots; the stack keeps what did not fit. True when all of it went in. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            ItemStack s = items[i];
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(n); stack.shrink(n);
            }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            if (!items[i].isEmpty()) continue;
            int n = Math.min(stack.getCount(), stack.getMaxStackSize());
            items[i] = stack.copyWithCount(n);
            stack.shrink(n);
        }
        return stack.isEmpty();
    }
    public void replaceWith(Inventory other) { System.arraycopy(other.items, 0, items, 0, items.length); selected = other.selected; }
}
