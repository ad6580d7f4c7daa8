/*
 * Builds a small furnished cabin from one wood set wherever the ground near the feature origin is
 * firm and nearly level. `place` first rejects the site if it sits on fluid, leaves or logs or is
 * too uneven. It then clears a 9×9×9 space and builds in this order: floor and foundation, walls,
 * windows, door, stepped roof, furniture, and sometimes a stocked chest. Later steps overwrite
 * blocks set by earlier ones, so the order matters. The helper methods choose the bed and carpet
 * colours, skip the doorway in the walls, and fill the chest, all keyed on the wood set's name.
 */
package dev.calnolia.worldgen;

import com.mojang.serialization.Codec;

import dev.calnolia.registry.ModItems;
import dev.calnolia.registry.WoodSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class BiomeHouseFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Provides every wooden block used here and the sapling for the chest. Its name also picks the
     * bed and carpet colours and looks up the fruit and crystal items in the `ModItems` maps.
     */
    private final WoodSet wood;

    public BiomeHouseFeature(Codec<NoneFeatureConfiguration> codec, WoodSet wood) {
        super(codec);
        this.wood = wood;
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        // The heightmap Y is the first free position above the surface. The floor is laid at this
        // height, so it rests on the block below `origin`.
        BlockPos origin = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, context.origin());
        int groundY = origin.getY();
        BlockState support = level.getBlockState(origin.below());
        // Refuses to build on water, on a tree canopy or on a trunk top, judged by the block
        // directly under the origin.
        if (!level.getFluidState(origin.below()).isEmpty() || support.is(BlockTags.LEAVES) || support.is(BlockTags.LOGS)) {
            return false;
        }
        // Samples nine columns at offsets -3, 0 and 3, which are the corners, edge midpoints and
        // centre of the 7×7 footprint. If any sample's surface is more than 2 blocks from
        // `groundY`, or sits on fluid, leaves or logs, the site is rejected. For example, with
        // `groundY` 70, a sample at 73 fails.
        for (int dx : new int[]{-3, 0, 3}) {
            for (int dz : new int[]{-3, 0, 3}) {
                BlockPos checked = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, origin.offset(dx, 0, dz));
                BlockState state = level.getBlockState(checked.below());
                if (Math.abs(checked.getY() - groundY) > 2
                        || !level.getFluidState(checked.below()).isEmpty()
                        || state.is(BlockTags.LEAVES)
                        || state.is(BlockTags.LOGS)) {
                    return false;
                }
            }
        }

        BlockState planks = wood.planks().get().defaultBlockState();
        BlockState log = wood.log().get().defaultBlockState();
        // The cleared box spans x and z from -4 to 4 and y from 0 to 8. This covers the roof's
        // overhang at z ±4 and the ridge slabs at y 8. Only blocks that are not already air are
        // written.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 0; y <= 8; y++) {
                    BlockPos pos = origin.offset(x, y, z);
                    if (!level.getBlockState(pos).isAir()) {
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                BlockPos floor = origin.offset(x, 0, z);
                level.setBlock(floor, planks, Block.UPDATE_CLIENTS);
                // Fills at most 4 blocks under each floor cell and stops at the first block that
                // is neither air nor fluid. For example, if a cell's ground is 3 below the floor,
                // y-1 and y-2 are filled and y-3 ends the loop. Corner columns use logs, so they
                // read as posts.
                for (int y = 1; y <= 4; y++) {
                    BlockPos foundation = floor.below(y);
                    BlockState existing = level.getBlockState(foundation);
                    if (!existing.isAir() && level.getFluidState(foundation).isEmpty()) {
                        break;
                    }
                    level.setBlock(foundation, Math.abs(x) == 3 && Math.abs(z) == 3 ? log : planks, Block.UPDATE_CLIENTS);
                }
            }
        }
        // The z-facing walls include the corners. The x-facing walls cover only z from -2 to 2, so
        // no corner is written twice.
        for (int y = 1; y <= 4; y++) {
            for (int x = -3; x <= 3; x++) {
                wall(level, origin.offset(x, y, -3), x, y, -3, planks, log);
                wall(level, origin.offset(x, y, 3), x, y, 3, planks, log);
            }
            for (int z = -2; z <= 2; z++) {
                wall(level, origin.offset(-3, y, z), -3, y, z, planks, log);
                wall(level, origin.offset(3, y, z), 3, y, z, planks, log);
            }
        }
        // Runs after the walls, so these panes replace wall planks at height 2.
        for (BlockPos pane : new BlockPos[]{origin.offset(-3, 2, 0), origin.offset(3, 2, 0),
                origin.offset(-1, 2, -3), origin.offset(1, 2, -3)}) {
            level.setBlock(pane, Blocks.GLASS_PANE.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        // The doorway on the south wall was left open by `wall()`. `setBlock` writes one state
        // only, so the lower and upper halves are each set explicitly.
        BlockPos doorBase = origin.offset(0, 1, 3);
        BlockState door = wood.door().get().defaultBlockState().setValue(DoorBlock.FACING, Direction.SOUTH);
        level.setBlock(doorBase, door.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER), Block.UPDATE_CLIENTS);
        level.setBlock(doorBase.above(), door.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), Block.UPDATE_CLIENTS);

        // Three roof layers sit at y 5, 6 and 7, and each layer moves one block inward on both
        // sides. Layer 0 has stairs at x ±3 with planks from -2 to 2, layer 1 has stairs at ±2,
        // and layer 2 has stairs at ±1 around a single plank at x 0. Every layer runs z from -4 to
        // 4 to overhang both gable ends.
        for (int layer = 0; layer < 3; layer++) {
            int left = -3 + layer;
            int right = 3 - layer;
            int y = 5 + layer;
            for (int z = -4; z <= 4; z++) {
                level.setBlock(origin.offset(left, y, z), wood.stairs().get().defaultBlockState()
                        .setValue(StairBlock.FACING, Direction.EAST), Block.UPDATE_CLIENTS);
                level.setBlock(origin.offset(right, y, z), wood.stairs().get().defaultBlockState()
                        .setValue(StairBlock.FACING, Direction.WEST), Block.UPDATE_CLIENTS);
                for (int x = left + 1; x < right; x++) {
                    level.setBlock(origin.offset(x, y, z), planks, Block.UPDATE_CLIENTS);
                }
            }
        }
        // A row of slabs caps the single-plank top layer at x 0.
        for (int z = -4; z <= 4; z++) {
            level.setBlock(origin.offset(0, 8, z), wood.slab().get().defaultBlockState(), Block.UPDATE_CLIENTS);
        }

        // All furniture sits inside the interior, where x and z range from -2 to 2.
        level.setBlock(origin.offset(-2, 1, -2), Blocks.CRAFTING_TABLE.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(-1, 1, -2), Blocks.FURNACE.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(0, 1, -2), Blocks.BARREL.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(0, 2, -2), Blocks.FLOWER_POT.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(2, 1, 0), Blocks.BOOKSHELF.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(2, 2, 0), Blocks.BOOKSHELF.defaultBlockState(), Block.UPDATE_CLIENTS);
        // Facing north puts the foot at z 1 and the head at z 0. Both parts must be placed
        // separately.
        Block bed = bedBlock();
        BlockState bedState = bed.defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH);
        level.setBlock(origin.offset(-2, 1, 1), bedState.setValue(BedBlock.PART, BedPart.FOOT), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(-2, 1, 0), bedState.setValue(BedBlock.PART, BedPart.HEAD), Block.UPDATE_CLIENTS);
        // A fence topped by a pressure plate, with two stairs placed next to it at (2,1,1) and
        // (1,1,0).
        level.setBlock(origin.offset(1, 1, 1), wood.fence().get().defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(1, 2, 1), wood.pressurePlate().get().defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(2, 1, 1), wood.stairs().get().defaultBlockState().setValue(StairBlock.FACING, Direction.WEST), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(1, 1, 0), wood.stairs().get().defaultBlockState().setValue(StairBlock.FACING, Direction.SOUTH), Block.UPDATE_CLIENTS);
        // The carpets at z 1 and 2 lead from the room's centre toward the door at z 3.
        level.setBlock(origin.offset(0, 1, 1), carpetBlock().defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(0, 1, 2), carpetBlock().defaultBlockState(), Block.UPDATE_CLIENTS);
        // The chain sits at y 4, just below the roof's lowest layer, and the lantern hangs from it
        // at y 3.
        level.setBlock(origin.offset(0, 4, 0), Blocks.IRON_CHAIN.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(origin.offset(0, 3, 0), Blocks.LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, true), Block.UPDATE_CLIENTS);

        // Places a chest with 55% odds. The block entity is read back after `setBlock` and filled
        // only if it is a `ChestBlockEntity`.
        if (random.nextFloat() < 0.55F) {
            BlockPos chestPos = origin.offset(2, 1, -2);
            level.setBlock(chestPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH), Block.UPDATE_CLIENTS);
            if (level.getBlockEntity(chestPos) instanceof ChestBlockEntity chest) {
                fillChest(chest, random);
            }
        }
        // Returns false only from the site checks above; once those pass, the house is always
        // built.
        return true;
    }

    /**
     * Maps the wood set's name to a bed colour, and any name not listed gets magenta.
     */
    private Block bedBlock() {
        return switch (wood.name()) {
            case "verdant" -> Blocks.GREEN_BED;
            case "crimson" -> Blocks.RED_BED;
            case "golden" -> Blocks.YELLOW_BED;
            case "moonwood" -> Blocks.BLUE_BED;
            case "autumn" -> Blocks.ORANGE_BED;
            case "frostbloom" -> Blocks.LIGHT_BLUE_BED;
            case "amethyst" -> Blocks.PURPLE_BED;
            case "sapphire" -> Blocks.CYAN_BED;
            case "ember" -> Blocks.BLACK_BED;
            default -> Blocks.MAGENTA_BED;
        };
    }

    /**
     * Uses the same name-to-colour mapping as `bedBlock`, so the carpets match the bed.
     */
    private Block carpetBlock() {
        return switch (wood.name()) {
            case "verdant" -> Blocks.GREEN_CARPET;
            case "crimson" -> Blocks.RED_CARPET;
            case "golden" -> Blocks.YELLOW_CARPET;
            case "moonwood" -> Blocks.BLUE_CARPET;
            case "autumn" -> Blocks.ORANGE_CARPET;
            case "frostbloom" -> Blocks.LIGHT_BLUE_CARPET;
            case "amethyst" -> Blocks.PURPLE_CARPET;
            case "sapphire" -> Blocks.CYAN_CARPET;
            case "ember" -> Blocks.BLACK_CARPET;
            default -> Blocks.MAGENTA_CARPET;
        };
    }

    /**
     * Writes one wall block and uses a log where both |x| and |z| are 3. It leaves the two doorway
     * blocks at x 0, z 3, y 1–2 untouched, so they stay air from the clearing pass until the door
     * is placed.
     */
    private static void wall(WorldGenLevel level, BlockPos pos, int x, int y, int z, BlockState planks, BlockState log) {
        boolean corner = Math.abs(x) == 3 && Math.abs(z) == 3;
        boolean doorway = z == 3 && x == 0 && y <= 2;
        if (!doorway) {
            level.setBlock(pos, corner ? log : planks, Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Each stack goes into a slot drawn independently from 0 to 26, so a later stack can replace
     * an earlier one in the same slot. The counts are planks 4–12, saplings 1–2, fruit 1–4 and
     * torches 3–9. Bread (1–3) is added with 65% odds and a single crystal with 22% odds.
     */
    private void fillChest(ChestBlockEntity chest, RandomSource random) {
        chest.setItem(random.nextInt(27), new ItemStack(wood.planks().get(), 4 + random.nextInt(9)));
        chest.setItem(random.nextInt(27), new ItemStack(wood.sapling().get(), 1 + random.nextInt(2)));
        chest.setItem(random.nextInt(27), new ItemStack(ModItems.FRUIT_ITEMS
                .get(wood.name()).get(), 1 + random.nextInt(4)));
        chest.setItem(random.nextInt(27), new ItemStack(Items.TORCH, 3 + random.nextInt(7)));
        if (random.nextFloat() < 0.65F) {
            chest.setItem(random.nextInt(27), new ItemStack(Items.BREAD, 1 + random.nextInt(3)));
        }
        if (random.nextFloat() < 0.22F) {
            chest.setItem(random.nextInt(27), new ItemStack(ModItems.CRYSTALS
                    .get(wood.name()).get()));
        }
        // Marks the block entity as changed after its inventory was edited directly.
        chest.setChanged();
    }
}
