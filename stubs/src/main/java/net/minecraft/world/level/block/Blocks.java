// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the terrain use, registered as minecraft:<id>.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Most entries are plain Block instances here, unlike the game's typed blocks: water and lava
     * are liquid blocks there, and furnace and barrel keep block entities, while here their
     * newBlockEntity gives null.
     */
    public static final Block AIR = reg("air", Block::new, p().noCollision().replaceable()),
        STONE = b("stone"), DEEPSLATE = b("deepslate"), GRANITE = b("granite"), DIORITE = b("diorite"), ANDESITE = b("andesite"), TUFF = b("tuff"),
        BEDROCK = b("bedrock"), DIRT = b("dirt"), COARSE_DIRT = b("coarse_dirt"), ROOTED_DIRT = b("rooted_dirt"), GRASS_BLOCK = b("grass_block"),
        FARMLAND = b("farmland"), GRAVEL = b("gravel"), SAND = b("sand"), NETHERRACK = b("netherrack"), END_STONE = b("end_stone"),
        WATER = reg("water", Block::new, p().noCollision().replaceable().liquid()), LAVA = reg("lava", Block::new, p().noCollision().replaceable().lightLevel(s -> 15)),
        POWDER_SNOW = reg("powder_snow", Block::new, p().noCollision()),
        DANDELION = flower("dandelion"), POPPY = flower("poppy"), BLUE_ORCHID = flower("blue_orchid"), ALLIUM = flower("allium"),
        AZURE_BLUET = flower("azure_bluet"), RED_TULIP = flower("red_tulip"), ORANGE_TULIP = flower("orange_tulip"), WHITE_TULIP = flower("white_tulip"),
        PINK_TULIP = flower("pink_tulip"), OXEYE_DAISY = flower("oxeye_daisy"), CORNFLOWER = flower("cornflower"), LILY_OF_THE_VALLEY = flower("lily_of_the_valley"),
        TORCHFLOWER = flower("torchflower"), CLOSED_EYEBLOSSOM = flower("closed_eyeblossom"), OPEN_EYEBLOSSOM = flower("open_eyeblossom"),
        CRAFTING_TABLE = b("crafting_table"), FURNACE = b("furnace"), BARREL = b("barrel"), BOOKSHELF = b("bookshelf"),
        FLOWER_POT = reg("flower_pot", Block::new, p().noOcclusion()), GLASS_PANE = reg("glass_pane", Block::new, p().noOcclusion()),
        IRON_CHAIN = reg("iron_chain", Block::new, p().noOcclusion()), CHEST = reg("chest", ChestBlock::new, p()),
        LANTERN = reg("lantern", LanternBlock::new, p().lightLevel(s -> 15).noOcclusion()),
        BLACK_BED = bed("black"), BLUE_BED = bed("blue"), CYAN_BED = bed("cyan"), GREEN_BED = bed("green"), LIGHT_BLUE_BED = bed("light_blue"),
        MAGENTA_BED = bed("magenta"), ORANGE_BED = bed("orange"), PURPLE_BED = bed("purple"), RED_BED = bed("red"), YELLOW_BED = bed("yellow"),
        BLACK_CARPET = b("black_carpet"), BLUE_CARPET = b("blue_carpet"), CYAN_CARPET = b("cyan_carpet"), GREEN_CARPET = b("green_carpet"), LIGHT_BLUE_CARPET = b("light_blue_carpet"),
        MAGENTA_CARPET = b("magenta_carpet"), ORANGE_CARPET = b("orange_carpet"), PURPLE_CARPET = b("purple_carpet"), RED_CARPET = b("red_carpet"), YELLOW_CARPET = b("yellow_carpet");

    private Blocks() {}
    private static Properties p() { return Properties.of(); }
    private static Block b(String id) { return reg(id, Block::new, p()); }
    private static Block flower(String id) { return reg(id, BushBlock::new, p().noCollision()); }
    private static Block bed(String color) { return reg(color + "_bed", BedBlock::new, p().noOcclusion()); }
    private static Block reg(String id, Function<Properties, Block> factory, Properties props) {
        return Registry.vanilla(Registries.BLOCK, id, k -> factory.apply(props.setId(k))).value();
    }
}
