// Stand-in for the game's Item: an item kind with the properties the mod sets; use, useOn and eating go through here.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    protected final Properties properties;

    public Item(Properties properties) { this.properties = properties; }
    @Override public Item asItem() { return this; }
    public Properties properties() { return properties; }
    public Identifier id() {
        Identifier id = Registry.of(Registries.ITEM).getKey(this);
        return id != null ? id : properties.id == null ? null : properties.id.identifier();
    }
    public int getMaxStackSize() { return properties.maxStack; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    /** The slot armour of this item is worn in, or null. */
    public EquipmentSlot armorSlot() { return properties.armorType == null ? null : properties.armorType.slot(); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return properties.food != null ? InteractionResult.CONSUME : InteractionResult.PASS;
    }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    /** Eating finished: food feeds a player and one item is used up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (properties.food != null) {
            if (entity instanceof Player p) p.eat(properties.food);
            if (!(entity instanceof Player p && p.isCreative())) stack.shrink(1);
        }
        return stack;
    }

    public static class Properties {
        ResourceKey<Item> id;
        FoodProperties food;
        int maxStack = 64, maxDamage;
        ArmorMaterial armorMaterial;
        ArmorType armorType;
        EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties food(FoodProperties food) { this.food = food; return this; }
        public Properties stacksTo(int n) { maxStack = n; return this; }
        /**
         * Ignored here; in the game it makes the item's dropped entity survive fire and lava.
         */
        public Properties fireResistant() { return this; }
        /**
         * Ignored here; in the game it gives the item its block's translation key.
         */
        public Properties useBlockDescriptionPrefix() { return this; }
        public Properties spawnEgg(EntityType<?> type) { spawnEgg = type; return this; }
        public Properties sword(ToolMaterial m, float damage, float speed) { return tool(m); }
        public Properties pickaxe(ToolMaterial m, float damage, float speed) { return tool(m); }
        public Properties axe(ToolMaterial m, float damage, float speed) { return tool(m); }
        public Properties shovel(ToolMaterial m, float damage, float speed) { return tool(m); }
        public Properties hoe(ToolMaterial m, float damage, float speed) { return tool(m); }
        /** Tools stack to one and wear out after the material's durability (their attack values are not modelled). */
        private Properties tool(ToolMaterial m) { maxStack = 1; maxDamage = m.durability(); return this; }
        public Properties humanoidArmor(ArmorMaterial m, ArmorType type) {
            // Sets only the slot, stack size and durability; the game's version also adds the
            // armour's defence attributes and equippable data.
            armorMaterial = m; armorType = type; maxStack = 1; maxDamage = type.durability(m.durability()); return this;
        }
        public ArmorMaterial armorMaterial() { return armorMaterial; }
        public ArmorType armorType() { return armorType; }
    }
}
