/*
 * Registers the mod's items and one creative tab with Forge deferred registers, deriving most of
 * the items from the sets held by ModBlocks, ModMaterials and ModEntities. The static block walks
 * the wood sets, cave sets, extra flora and entity kinds. Each helper records the returned
 * RegistryObject in a name-keyed map as it registers. The tab reads those maps only when its
 * contents are built, so the listing follows insertion order. register must be given the mod's bus
 * group for any entry to reach the game.
 */
package dev.calnolia.registry;

import dev.calnolia.item.MysteryFruitItem;
import dev.calnolia.item.WildCompassItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "calnolia");
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "calnolia");
    /**
     * Static fields initialise in source order, so these maps have to sit above the static block
     * that fills them; insertion order later becomes the tab's listing order.
     */
    public static final Map<String, RegistryObject<Item>> BLOCK_ITEMS = new LinkedHashMap<>();
    public static final Map<String, RegistryObject<Item>> FRUIT_ITEMS = new LinkedHashMap<>();
    public static final Map<String, RegistryObject<Item>> SPAWN_EGGS = new LinkedHashMap<>();
    public static final Map<String, RegistryObject<Item>> CRYSTALS = new LinkedHashMap<>();
    public static final Map<String, RegistryObject<Item>> GEAR_ITEMS = new LinkedHashMap<>();
    public static final RegistryObject<Item> WILD_COMPASS;

    static {
        // Each wood set yields thirteen block items from its own blocks, four from flora maps
        // looked up by the set's name, and one fruit.
        for (var wood : ModBlocks.WOOD_SETS) {
            blockItem(wood.name() + "_log", wood.log());
            blockItem("stripped_" + wood.name() + "_log", wood.strippedLog());
            blockItem(wood.name() + "_planks", wood.planks());
            blockItem(wood.name() + "_leaves", wood.leaves());
            blockItem(wood.name() + "_sapling", wood.sapling());
            blockItem(wood.name() + "_stairs", wood.stairs());
            blockItem(wood.name() + "_slab", wood.slab());
            blockItem(wood.name() + "_fence", wood.fence());
            blockItem(wood.name() + "_fence_gate", wood.fenceGate());
            blockItem(wood.name() + "_door", wood.door());
            blockItem(wood.name() + "_trapdoor", wood.trapdoor());
            blockItem(wood.name() + "_button", wood.button());
            blockItem(wood.name() + "_pressure_plate", wood.pressurePlate());
            blockItem(wood.name() + "_vine", ModBlocks.VINES.get(wood.name()));
            blockItem(wood.name() + "_bloom", ModBlocks.BLOOMS.get(wood.name()));
            blockItem(wood.name() + "_growth", ModBlocks.GROWTHS.get(wood.name()));
            blockItem(wood.name() + "_poison_bloom", ModBlocks.POISON_BLOOMS.get(wood.name()));
            var fruitName = wood.name() + "_fruit";
            // The fruit is keyed by the bare wood name, not "<wood>_fruit". It restores 4 hunger
            // with a 0.35 modifier, so 4 × 0.35 × 2 = 2.8 saturation.
            FRUIT_ITEMS.put(wood.name(), ITEMS.register(fruitName, () -> new MysteryFruitItem(new Item.Properties().setId(ITEMS.key(fruitName)).food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.35F).build()))));
        }
        for (var cave : ModBlocks.CAVE_SETS) {
            blockItem(cave.name() + "_stone", cave.stone());
            blockItem(cave.name() + "_deepstone", cave.deepstone());
            blockItem(cave.name() + "_cave_growth", cave.growth());
            blockItem(cave.name() + "_soil", cave.soil());
            blockItem(cave.name() + "_turf", cave.turf());
            blockItem(cave.name() + "_gravel", cave.gravel());
            blockItem(cave.name() + "_horizon_ore", cave.ore());
            var crystalName = cave.name() + "_crystal";
            CRYSTALS.put(cave.name(), ITEMS.register(crystalName, () -> new Item(new Item.Properties().setId(ITEMS.key(crystalName)).fireResistant())));
            // One tool and one armor material per cave family is shared by all nine gear pieces.
            var tool = ModMaterials.tool(cave.name());
            var armor = ModMaterials.armor(cave.name());
            // Each pair is added attack damage and attack speed for that tool shape, on top of the
            // material's 4.5 damage bonus; the hoe's -4.0 leaves 0.5.
            gear(cave.name(), "sword", properties -> properties.sword(tool, 3.0F, -2.4F));
            gear(cave.name(), "pickaxe", properties -> properties.pickaxe(tool, 1.0F, -2.8F));
            gear(cave.name(), "axe", properties -> properties.axe(tool, 5.0F, -3.0F));
            gear(cave.name(), "shovel", properties -> properties.shovel(tool, 1.5F, -3.0F));
            gear(cave.name(), "hoe", properties -> properties.hoe(tool, -4.0F, 0.0F));
            gear(cave.name(), "helmet", properties -> properties.humanoidArmor(armor, ArmorType.HELMET));
            gear(cave.name(), "chestplate", properties -> properties.humanoidArmor(armor, ArmorType.CHESTPLATE));
            gear(cave.name(), "leggings", properties -> properties.humanoidArmor(armor, ArmorType.LEGGINGS));
            gear(cave.name(), "boots", properties -> properties.humanoidArmor(armor, ArmorType.BOOTS));
        }
        ModBlocks.EXTRA_FLORA.forEach(ModItems::blockItem);
        // entity.get() sits inside the supplier, so the entity type is resolved only when the item
        // is built, not at class load.
        ModEntities.HORRORS.forEach((kind, entity) -> {
            var eggName = kind.id() + "_spawn_egg";
            SPAWN_EGGS.put(kind.id(), ITEMS.register(eggName, () -> new SpawnEggItem(new Item.Properties().setId(ITEMS.key(eggName)).spawnEgg(entity.get()))));
        });
        // The compass is kept as its own field so the tab can use it as icon and list it first.
        WILD_COMPASS = ITEMS.register("wild_compass", () -> new WildCompassItem(new Item.Properties().setId(ITEMS.key("wild_compass")).stacksTo(1)));
    }

    /**
     * Every supplier sets the Properties id to ITEMS.key of the name it registers under, because
     * building an Item needs that key. useBlockDescriptionPrefix reuses the block's translation
     * key.
     */
    private static void blockItem(String name, RegistryObject<? extends Block> block) {
        BLOCK_ITEMS.put(name, ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().setId(ITEMS.key(name)).useBlockDescriptionPrefix())));
    }

    /**
     * Names come out as "<family>_<kind>"; configure adds the tool or armor parts to properties
     * that are already fire resistant and carry the id.
     */
    private static void gear(String family, String kind, UnaryOperator<Item.Properties> configure) {
        var name = family + "_" + kind;
        GEAR_ITEMS.put(name, ITEMS.register(name, () -> new Item(configure.apply(new Item.Properties().setId(ITEMS.key(name)).fireResistant()))));
    }

    /**
     * The icon and the contents are lambdas, so get() runs only when the game builds the tab,
     * after the items are registered.
     */
    public static final RegistryObject<CreativeModeTab> WILD_HORIZONS_TAB = TABS.register("wild_horizons", () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.calnolia")).icon(() -> WILD_COMPASS.get().getDefaultInstance()).displayItems((parameters, output) -> {
        output.accept(WILD_COMPASS.get());
        // The listing order is the compass, then block items, fruits, spawn eggs, crystals and
        // gear.
        BLOCK_ITEMS.values().forEach(item -> output.accept(item.get()));
        FRUIT_ITEMS.values().forEach(item -> output.accept(item.get()));
        SPAWN_EGGS.values().forEach(item -> output.accept(item.get()));
        CRYSTALS.values().forEach(item -> output.accept(item.get()));
        GEAR_ITEMS.values().forEach(item -> output.accept(item.get()));
    }).build());

    /**
     * Without this call, no item or tab is ever registered, and every get() above fails.
     */
    public static void register(BusGroup busGroup) {
        ITEMS.register(busGroup);
        TABS.register(busGroup);
    }

    private ModItems() {}
}
