// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the terrain use, registered as minecraft:<id>.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = reg("air", Block::new, p().noCollision().replaceable());
    public static final Block STONE = reg("stone", Block::new, p().strength(1.5F, 6F)), DEEPSLATE = reg("deepslate", Block::new, p().strength(3F, 6F)),
        GRANITE = reg("granite", Block::new, p().strength(1.5F, 6F)), DIORITE = reg("diorite", Block::new, p().strength(1.5F, 6F)),
        ANDESITE = reg("andesite", Block::new, p().strength(1.5F, 6F)), TUFF = reg("tuff", Block::new, p().strength(1.5F, 6F)),
        BEDROCK = reg("bedrock", Block::new, p().strength(-1F, 3600000F)), DIRT = reg("dirt", Block::new, p().strength(0.5F)),
        COARSE_DIRT = reg("coarse_dirt", Block::new, p().strength(0.5F)), ROOTED_DIRT = reg("rooted_dirt", Block::new, p().strength(0.5F)),
        GRASS_BLOCK = reg("grass_block", Block::new, p().strength(0.6F)), FARMLAND = reg("farmland", Block::new, p().strength(0.6F)),
        GRAVEL = reg("gravel", Block::new, p().strength(0.6F)), SAND = reg("sand", Block::new, p().strength(0.5F)),
        SNOW_BLOCK = reg("snow_block", Block::new, p().strength(0.2F)), NETHERRACK = reg("netherrack", Block::new, p().strength(0.4F)),
        END_STONE = reg("end_stone", Block::new, p().strength(3F, 9F)), WATER = reg("water", Block::new, p().noCollision().replaceable().liquid()),
        LAVA = reg("lava", Block::new, p().noCollision().replaceable().lightLevel(s -> 15)), POWDER_SNOW = reg("powder_snow", Block::new, p().noCollision().strength(0.25F)),
        SHORT_GRASS = reg("short_grass", BushBlock::new, p().noCollision().replaceable().instabreak()),
        DANDELION = flower("dandelion"), POPPY = flower("poppy"), BLUE_ORCHID = flower("blue_orchid"), ALLIUM = flower("allium"),
        AZURE_BLUET = flower("azure_bluet"), RED_TULIP = flower("red_tulip"), ORANGE_TULIP = flower("orange_tulip"), WHITE_TULIP = flower("white_tulip"),
        PINK_TULIP = flower("pink_tulip"), OXEYE_DAISY = flower("oxeye_daisy"), CORNFLOWER = flower("cornflower"), LILY_OF_THE_VALLEY = flower("lily_of_the_valley"),
        TORCHFLOWER = flower("torchflower"), CLOSED_EYEBLOSSOM = flower("closed_eyeblossom"), OPEN_EYEBLOSSOM = flower("open_eyeblossom"),
        CRAFTING_TABLE = reg("crafting_table", Block::new, p().strength(2.5F)), FURNACE = reg("furnace", Block::new, p().strength(3.5F)),
        BARREL = reg("barrel", Block::new, p().strength(2.5F)), BOOKSHELF = reg("bookshelf", Block::new, p().strength(1.5F)),
        FLOWER_POT = reg("flower_pot", Block::new, p().instabreak().noOcclusion()), GLASS_PANE = reg("glass_pane", Block::new, p().strength(0.3F).noOcclusion()),
        IRON_CHAIN = reg("iron_chain", Block::new, p().strength(5F, 6F).noOcclusion()), CHEST = reg("chest", ChestBlock::new, p().strength(2.5F)),
        LANTERN = reg("lantern", LanternBlock::new, p().strength(3.5F).lightLevel(s -> 15).noOcclusion()),
        BLACK_BED = bed("black"), BLUE_BED = bed("blue"), CYAN_BED = bed("cyan"), GREEN_BED = bed("green"), LIGHT_BLUE_BED = bed("light_blue"),
        MAGENTA_BED = bed("magenta"), ORANGE_BED = bed("orange"), PURPLE_BED = bed("purple"), RED_BED = bed("red"), YELLOW_BED = bed("yellow"),
        BLACK_CARPET = carpet("black"), BLUE_CARPET = carpet("blue"), CYAN_CARPET = carpet("cyan"), GREEN_CARPET = carpet("green"), LIGHT_BLUE_CARPET = carpet("light_blue"),
        MAGENTA_CARPET = carpet("magenta"), ORANGE_CARPET = carpet("orange"), PURPLE_CARPET = carpet("purple"), RED_CARPET = carpet("red"), YELLOW_CARPET = carpet("yellow");

    private Blocks() {}
    private static Properties p() { return Properties.of(); }
    private static Block flower(String id) { return reg(id, BushBlock::new, p().noCollision().instabreak()); }
    private static Block bed(String color) { return reg(color + "_bed", BedBlock::new, p().strength(0.2F).noOcclusion()); }
    private static Block carpet(String color) { return reg(color + "_carpet", Block::new, p().strength(0.1F)); }
    private static Block reg(String id, Function<Properties, Block> factory, Properties props) {
        Identifier key = Identifier.withDefaultNamespace(id);
        Block block = factory.apply(props.setId(ResourceKey.create(Registries.BLOCK, key)));
        Registry.of(Registries.BLOCK).register(key, block);
        return block;
    }
}
