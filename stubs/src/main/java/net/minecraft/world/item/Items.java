// Stand-in for the game's Items: the vanilla items the mod names, registered as minecraft:<id>.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    public static final Item AIR = reg("air", new Item.Properties());
    public static final Item TORCH = reg("torch", new Item.Properties());
    public static final Item BREAD = reg("bread", new Item.Properties().food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.6F).build()));

    private static Item reg(String id, Item.Properties p) { return Registry.vanilla(Registries.ITEM, id, k -> new Item(p.setId(k))).value(); }
    private Items() {}
}
