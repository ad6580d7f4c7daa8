// Stand-in for the game's ItemStack: an item, a count, damage and data components; saves to a CompoundTag.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count, damage;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(item); }

    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T def) { T v = get(type); return v != null ? v : def; }
    @SuppressWarnings("unchecked") public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }
    @SuppressWarnings("unchecked") public <T> T remove(DataComponentType<T> type) { return (T) components.remove(type); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, count);
        s.damage = damage;
        s.components.putAll(components);
        return s;
    }
    public ItemStack copyWithCount(int n) { ItemStack s = copy(); s.count = n; return s; }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.damage == b.damage && a.components.equals(b.components); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
    /** Wears the item by n; at its durability it breaks (not for creative players). */
    public void hurtAndBreak(int n, LivingEntity owner, EquipmentSlot slot) {
        int max = item == null ? 0 : item.properties.maxDamage;
        if (max <= 0 || owner instanceof Player p && p.isCreative()) return;
        // Enchantments such as Unbreaking are not considered; every call adds the full n, unlike
        // the game.
        if ((damage += n) >= max) { shrink(1); damage = 0; }
    }

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        // An empty stack is written here with the air id, where the game refuses to encode an
        // empty stack.
        t.putString("id", getItem().id().toString());
        t.putInt("count", count);
        if (damage > 0) t.putInt("damage", damage);
        // Only custom data and the lodestone target are written; any other component set on the
        // stack is lost on save, unlike the game, which saves them all.
        CustomData data = get(DataComponents.CUSTOM_DATA);
        if (data != null) t.put("custom_data", data.copyTag());
        LodestoneTracker lt = get(DataComponents.LODESTONE_TRACKER);
        if (lt != null && lt.target().isPresent()) {
            GlobalPos g = lt.target().get();
            CompoundTag l = new CompoundTag();
            l.putString("dimension", g.dimension().identifier().toString());
            l.putInt("x", g.pos().getX()); l.putInt("y", g.pos().getY()); l.putInt("z", g.pos().getZ());
            l.putBoolean("tracked", lt.tracked());
            t.put("lodestone_tracker", l);
        }
        return t;
    }
    public static ItemStack parse(CompoundTag t) {
        Item item = Registry.of(Registries.ITEM).getValue(Identifier.parse(t.getString("id").orElse("minecraft:air")));
        if (item == null) return EMPTY;
        ItemStack s = new ItemStack(item, t.getIntOr("count", 1));
        s.damage = t.getIntOr("damage", 0);
        t.getCompound("custom_data").ifPresent(c -> s.set(DataComponents.CUSTOM_DATA, CustomData.of(c)));
        t.getCompound("lodestone_tracker").ifPresent(l -> s.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(GlobalPos.of(
                ResourceKey.create(Registries.DIMENSION, Identifier.parse(l.getString("dimension").orElse("minecraft:overworld"))),
                new BlockPos(l.getIntOr("x", 0), l.getIntOr("y", 0), l.getIntOr("z", 0)))), l.getBoolean("tracked").orElse(false))));
        return s;
    }
}
