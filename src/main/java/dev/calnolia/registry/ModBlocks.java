/*
 * Declares the mod's blocks through one DeferredRegister, filled by three factories: wood creates
 * a full timber set with its plants and fruit, flora creates one decorative plant, and caves
 * creates a stone and ore set. Each factory only registers suppliers, so no block object is built
 * until the register is attached to the bus through register and the block registry event runs.
 * The factories also fill private mutable collections, which are exposed read-only once every set
 * is made. Because all of this happens during static initialization, the order of the static
 * fields matters.
 */
package dev.calnolia.registry;

import dev.calnolia.block.FruitingLeavesBlock;
import dev.calnolia.block.HangingFruitBlock;
import dev.calnolia.block.HangingVineBlock;
import dev.calnolia.block.PoisonTallFlowerBlock;
import dev.calnolia.block.StrippableLogBlock;
import dev.calnolia.worldgen.ModTreeFeatures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ColorRGBA;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    /**
     * Every block is registered under the calnolia namespace. Each setId(BLOCKS.key(...)) call
     * below repeats the exact id string given to register, so the block's properties carry its own
     * registry name.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "calnolia");
    /**
     * These collections are filled by the factory calls in the constants below, so they must stay
     * declared above VERDANT. Static fields initialize from top to bottom, and a factory call made
     * before them would meet a null collection.
     */
    private static final List<WoodSet> MUTABLE_WOOD_SETS = new ArrayList<>();
    /**
     * Insertion-ordered, so iteration over the read-only view follows declaration order, verdant
     * first and celestial last. The key is the wood set name, e.g. "verdant", not the block id.
     */
    private static final Map<String, RegistryObject<Block>> MUTABLE_BLOOMS = new LinkedHashMap<>();
    private static final Map<String, RegistryObject<Block>> MUTABLE_GROWTHS = new LinkedHashMap<>();
    private static final Map<String, RegistryObject<Block>> MUTABLE_POISON_BLOOMS = new LinkedHashMap<>();
    private static final Map<String, RegistryObject<Block>> MUTABLE_HANGING_FRUITS = new LinkedHashMap<>();
    private static final Map<String, RegistryObject<Block>> MUTABLE_VINES = new LinkedHashMap<>();
    /**
     * Unlike the other maps, this one is keyed by the full block id, such as "crimson_vein_cap",
     * and is filled only by flora.
     */
    private static final Map<String, RegistryObject<Block>> MUTABLE_EXTRA_FLORA = new LinkedHashMap<>();
    private static final List<CaveSet> MUTABLE_CAVE_SETS = new ArrayList<>();

    /**
     * Each call registers that set's blocks at once, so the order of these lines is both the
     * registration order and the order of WOOD_SETS. The foliage color is only stored in the
     * returned WoodSet.
     */
    public static final WoodSet VERDANT = wood("verdant", 0x48C95C, MapColor.COLOR_GREEN);
    public static final WoodSet CRIMSON = wood("crimson", 0xB52F45, MapColor.COLOR_RED);
    public static final WoodSet GOLDEN = wood("golden", 0xE7C84A, MapColor.COLOR_YELLOW);
    public static final WoodSet MOONWOOD = wood("moonwood", 0x7399E8, MapColor.COLOR_BLUE);
    public static final WoodSet AUTUMN = wood("autumn", 0xE07132, MapColor.COLOR_ORANGE);
    public static final WoodSet FROSTBLOOM = wood("frostbloom", 0xA9E6F4, MapColor.ICE);
    public static final WoodSet AMETHYST = wood("amethyst", 0x9B63D7, MapColor.COLOR_PURPLE);
    public static final WoodSet SAPPHIRE = wood("sapphire", 0x398CD7, MapColor.COLOR_LIGHT_BLUE);
    public static final WoodSet EMBER = wood("ember", 0xE34825, MapColor.COLOR_BLACK);
    public static final WoodSet CELESTIAL = wood("celestial", 0xA68CEB, MapColor.COLOR_LIGHT_BLUE);

    // Flora is registered after the wood sets and before the cave sets.
    static {
        // The third argument is the light level shared by every state of the plant. 0 leaves it
        // unlit, while amethyst_prism_sprout, for example, emits 6.
        flora("verdant_starfern", MapColor.COLOR_GREEN, 0);
        flora("verdant_moss_rosette", MapColor.COLOR_GREEN, 0);
        flora("crimson_vein_cap", MapColor.COLOR_RED, 3);
        flora("crimson_hook_thorn", MapColor.COLOR_RED, 0);
        flora("golden_sungrass", MapColor.COLOR_YELLOW, 0);
        flora("golden_lantern_reed", MapColor.COLOR_YELLOW, 4);
        flora("moonwood_dreamcap", MapColor.COLOR_BLUE, 5);
        flora("moonwood_silverfern", MapColor.COLOR_BLUE, 0);
        flora("autumn_emberleaf", MapColor.COLOR_ORANGE, 0);
        flora("autumn_copper_brush", MapColor.COLOR_ORANGE, 0);
        flora("frostbloom_icebell", MapColor.ICE, 5);
        flora("frostbloom_shardgrass", MapColor.ICE, 2);
        flora("amethyst_prism_sprout", MapColor.COLOR_PURPLE, 6);
        flora("amethyst_glowcap", MapColor.COLOR_PURPLE, 5);
        flora("sapphire_tide_reed", MapColor.COLOR_LIGHT_BLUE, 2);
        flora("sapphire_coral_bush", MapColor.COLOR_LIGHT_BLUE, 4);
        flora("ember_ash_branch", MapColor.COLOR_BLACK, 2);
        flora("ember_cinder_cap", MapColor.COLOR_BLACK, 6);
        flora("celestial_starflower", MapColor.COLOR_LIGHT_BLUE, 6);
        flora("celestial_comet_grass", MapColor.COLOR_LIGHT_BLUE, 3);
    }

    /**
     * These run after the flora block, so cave blocks come last in registration order. The theme
     * names match the wood sets, but caves never reads the wood collections.
     */
    public static final CaveSet VERDANT_CAVES = caves("verdant", MapColor.COLOR_GREEN);
    public static final CaveSet CRIMSON_CAVES = caves("crimson", MapColor.COLOR_RED);
    public static final CaveSet GOLDEN_CAVES = caves("golden", MapColor.COLOR_YELLOW);
    public static final CaveSet MOONWOOD_CAVES = caves("moonwood", MapColor.COLOR_BLUE);
    public static final CaveSet AUTUMN_CAVES = caves("autumn", MapColor.COLOR_ORANGE);
    public static final CaveSet FROSTBLOOM_CAVES = caves("frostbloom", MapColor.ICE);
    public static final CaveSet AMETHYST_CAVES = caves("amethyst", MapColor.COLOR_PURPLE);
    public static final CaveSet SAPPHIRE_CAVES = caves("sapphire", MapColor.COLOR_LIGHT_BLUE);
    public static final CaveSet EMBER_CAVES = caves("ember", MapColor.COLOR_BLACK);
    public static final CaveSet CELESTIAL_CAVES = caves("celestial", MapColor.COLOR_LIGHT_BLUE);
    /**
     * These read-only views are created last, after every factory call above has filled the
     * backing collections. They are views, so they show the same contents as the private fields
     * rather than a snapshot.
     */
    public static final List<WoodSet> WOOD_SETS = Collections.unmodifiableList(MUTABLE_WOOD_SETS);
    public static final Map<String, RegistryObject<Block>> BLOOMS = Collections.unmodifiableMap(MUTABLE_BLOOMS);
    public static final Map<String, RegistryObject<Block>> GROWTHS = Collections.unmodifiableMap(MUTABLE_GROWTHS);
    public static final Map<String, RegistryObject<Block>> POISON_BLOOMS = Collections.unmodifiableMap(MUTABLE_POISON_BLOOMS);
    public static final Map<String, RegistryObject<Block>> HANGING_FRUITS = Collections.unmodifiableMap(MUTABLE_HANGING_FRUITS);
    public static final Map<String, RegistryObject<Block>> VINES = Collections.unmodifiableMap(MUTABLE_VINES);
    public static final Map<String, RegistryObject<Block>> EXTRA_FLORA = Collections.unmodifiableMap(MUTABLE_EXTRA_FLORA);
    public static final List<CaveSet> CAVE_SETS = Collections.unmodifiableList(MUTABLE_CAVE_SETS);

    /**
     * Registers eighteen blocks named from name; for example, "ember" gives ember_log through
     * ember_hanging_fruit. Thirteen go into the returned WoodSet, while the vine, bloom, growth,
     * poison bloom and hanging fruit go into the name-keyed maps.
     */
    private static WoodSet wood(String name, int foliageColor, MapColor mapColor) {
        // The stripped log is registered first so its holder can be handed to the log, which
        // receives the holder rather than a block instance.
        RegistryObject<Block> stripped = BLOCKS.register("stripped_" + name + "_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key("stripped_" + name + "_log")).mapColor(mapColor).strength(2.0F).sound(SoundType.WOOD).ignitedByLava()));
        RegistryObject<Block> log = BLOCKS.register(name + "_log", () -> new StrippableLogBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_log")).mapColor(mapColor).strength(2.0F).sound(SoundType.WOOD).ignitedByLava(), stripped));
        RegistryObject<Block> planks = BLOCKS.register(name + "_planks", () -> new Block(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_planks")).mapColor(mapColor).strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
        // The fruit lookup is wrapped in a supplier because HANGING_FRUITS is still unassigned
        // while wood runs during static initialization, and this set's fruit is only registered
        // further down. The map is consulted only when the leaves call the supplier.
        RegistryObject<Block> leaves = BLOCKS.register(name + "_leaves", () -> new FruitingLeavesBlock(0.01F, BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_leaves")).mapColor(mapColor).strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().ignitedByLava(), () -> HANGING_FRUITS.get(name).get()));
        // ModTreeFeatures.grower(name) is called inside the supplier, so the grower for this set
        // is obtained only when the sapling block is constructed.
        RegistryObject<Block> sapling = BLOCKS.register(name + "_sapling", () -> new SaplingBlock(ModTreeFeatures.grower(name), BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_sapling")).mapColor(mapColor).noCollision().randomTicks().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
        // planks.get() runs inside the supplier, so the stairs rely on planks being registered
        // before them in the same register, as done above.
        RegistryObject<Block> stairs = BLOCKS.register(name + "_stairs", () -> new StairBlock(planks.get().defaultBlockState(), woodProperties(name + "_stairs", mapColor)));
        RegistryObject<Block> slab = BLOCKS.register(name + "_slab", () -> new SlabBlock(woodProperties(name + "_slab", mapColor)));
        RegistryObject<Block> fence = BLOCKS.register(name + "_fence", () -> new FenceBlock(woodProperties(name + "_fence", mapColor)));
        // The gate, door, trapdoor, button and pressure plate all reuse the oak wood type and oak
        // block set type, so every set shares oak's behaviour for these blocks.
        RegistryObject<Block> fenceGate = BLOCKS.register(name + "_fence_gate", () -> new FenceGateBlock(WoodType.OAK, woodProperties(name + "_fence_gate", mapColor)));
        RegistryObject<Block> door = BLOCKS.register(name + "_door", () -> new DoorBlock(BlockSetType.OAK, woodProperties(name + "_door", mapColor).noOcclusion()));
        RegistryObject<Block> trapdoor = BLOCKS.register(name + "_trapdoor", () -> new TrapDoorBlock(BlockSetType.OAK, woodProperties(name + "_trapdoor", mapColor).noOcclusion()));
        // The 30 is the number of ticks the button stays pressed.
        RegistryObject<Block> button = BLOCKS.register(name + "_button", () -> new ButtonBlock(BlockSetType.OAK, 30, woodProperties(name + "_button", mapColor).noCollision()));
        RegistryObject<Block> pressurePlate = BLOCKS.register(name + "_pressure_plate", () -> new PressurePlateBlock(BlockSetType.OAK, woodProperties(name + "_pressure_plate", mapColor).noCollision()));
        // Plant holders are stored under the set name, so VINES.get("verdant") yields the
        // verdant_vine holder.
        MUTABLE_VINES.put(name, BLOCKS.register(name + "_vine", () -> new HangingVineBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_vine")).mapColor(mapColor).noCollision().noOcclusion().randomTicks().instabreak().sound(SoundType.VINE).pushReaction(PushReaction.DESTROY))));
        MUTABLE_BLOOMS.put(name, BLOCKS.register(name + "_bloom", () -> new BushBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_bloom")).mapColor(mapColor).noCollision().instabreak().sound(SoundType.GRASS).offsetType(BlockBehaviour.OffsetType.XZ).pushReaction(PushReaction.DESTROY))));
        MUTABLE_GROWTHS.put(name, BLOCKS.register(name + "_growth", () -> new BushBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_growth")).mapColor(mapColor).noCollision().instabreak().sound(SoundType.GRASS).offsetType(BlockBehaviour.OffsetType.XZ).pushReaction(PushReaction.DESTROY))));
        MUTABLE_POISON_BLOOMS.put(name, BLOCKS.register(name + "_poison_bloom", () -> new PoisonTallFlowerBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_poison_bloom")).mapColor(mapColor).noCollision().noOcclusion().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY))));
        // The fruit keeps the leaves holder and a supplier for the ModItems.FRUIT_ITEMS entry
        // under the same set name. That item lookup runs only when the supplier is called.
        RegistryObject<Block> hangingFruit = BLOCKS.register(name + "_hanging_fruit", () -> new HangingFruitBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_hanging_fruit")).mapColor(mapColor).noCollision().noOcclusion().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY), leaves, () -> ModItems.FRUIT_ITEMS.get(name).get()));
        MUTABLE_HANGING_FRUITS.put(name, hangingFruit);

        // The set is appended to the backing list of WOOD_SETS only after all of its blocks are
        // registered.
        WoodSet set = new WoodSet(name, foliageColor, log, stripped, planks, leaves, sapling, stairs, slab, fence, fenceGate, door, trapdoor, button, pressurePlate);
        MUTABLE_WOOD_SETS.add(set);
        return set;
    }

    /**
     * Shared builder for the derived wood blocks: hardness 2.0 and blast resistance 3.0 as for
     * planks, wood sounds and lava ignition. Callers chain noOcclusion or noCollision onto the
     * returned builder, as the door and button do.
     */
    private static BlockBehaviour.Properties woodProperties(String id, MapColor mapColor) {
        return BlockBehaviour.Properties.of().setId(BLOCKS.key(id)).mapColor(mapColor).strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava();
    }

    /**
     * Registers one non-solid, XZ-offset bush under the bare id and records it in EXTRA_FLORA. The
     * lambda captures light, so every state of the block emits that same level.
     */
    private static void flora(String id, MapColor mapColor, int light) {
        MUTABLE_EXTRA_FLORA.put(id, BLOCKS.register(id, () -> new BushBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key(id)).mapColor(mapColor).noCollision().instabreak().sound(SoundType.GRASS).offsetType(BlockBehaviour.OffsetType.XZ).lightLevel(state -> light).pushReaction(PushReaction.DESTROY))));
    }

    /**
     * Registers seven blocks for one theme: stone, deepstone, cave growth, soil, turf, gravel and
     * horizon ore. Only stone, deepstone, growth and ore require the correct tool to drop.
     */
    private static CaveSet caves(String name, MapColor mapColor) {
        RegistryObject<Block> stone = BLOCKS.register(name + "_stone", () -> new Block(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_stone")).mapColor(mapColor).requiresCorrectToolForDrops().strength(1.7F, 6.0F).sound(SoundType.STONE)));
        // Deepstone is harder than stone, with 3.2 hardness against 1.7 and 7.0 blast resistance
        // against 6.0.
        RegistryObject<Block> deepstone = BLOCKS.register(name + "_deepstone", () -> new Block(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_deepstone")).mapColor(mapColor).requiresCorrectToolForDrops().strength(3.2F, 7.0F).sound(SoundType.DEEPSLATE)));
        // Growth light depends on the theme name: ember, celestial and frostbloom glow at 5 and
        // every other theme at 2, so verdant_cave_growth emits 2. The check runs per state but
        // yields a single value for each set.
        RegistryObject<Block> growth = BLOCKS.register(name + "_cave_growth", () -> new Block(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_cave_growth")).mapColor(mapColor).requiresCorrectToolForDrops().strength(2.1F, 6.0F).sound(SoundType.CALCITE).lightLevel(state -> name.equals("ember") || name.equals("celestial") || name.equals("frostbloom") ? 5 : 2)));
        RegistryObject<Block> soil = BLOCKS.register(name + "_soil", () -> new Block(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_soil")).mapColor(mapColor).strength(0.6F).sound(SoundType.GRAVEL)));
        RegistryObject<Block> turf = BLOCKS.register(name + "_turf", () -> new Block(BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_turf")).mapColor(mapColor).strength(0.6F).sound(SoundType.GRASS)));
        // The gravel falls and uses the same fixed dust color for every theme. Only its map color
        // varies between sets.
        RegistryObject<Block> gravel = BLOCKS.register(name + "_gravel", () -> new ColoredFallingBlock(new ColorRGBA(0xFF777777), BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_gravel")).mapColor(mapColor).strength(0.6F).sound(SoundType.GRAVEL)));
        // The ore drops between 5 and 9 experience, chosen uniformly, when broken, and emits a
        // constant light level of 5.
        RegistryObject<Block> ore = BLOCKS.register(name + "_horizon_ore", () -> new DropExperienceBlock(UniformInt.of(5, 9), BlockBehaviour.Properties.of().setId(BLOCKS.key(name + "_horizon_ore")).mapColor(mapColor).requiresCorrectToolForDrops().strength(4.5F, 9.0F).sound(SoundType.DEEPSLATE).lightLevel(state -> 5)));

        CaveSet set = new CaveSet(name, stone, deepstone, growth, soil, turf, gravel, ore);
        MUTABLE_CAVE_SETS.add(set);
        return set;
    }

    /**
     * Attaches the deferred register to the bus group. None of the block suppliers above run
     * unless this is called during mod setup.
     */
    public static void register(BusGroup busGroup) {
        BLOCKS.register(busGroup);
    }

    private ModBlocks() {
    }
}
