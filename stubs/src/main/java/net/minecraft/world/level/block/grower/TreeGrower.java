// Stand-in for Minecraft's TreeGrower: the named tree a sapling grows into (its configured tree feature).
package net.minecraft.world.level.block.grower;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.feature.*;

public record TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
    /** Replaces the sapling with the tree; puts the sapling back if the tree does not fit. */
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState sapling, RandomSource random) {
        ConfiguredFeature<?, ?> feature = tree.map(k -> Registry.of(Registries.CONFIGURED_FEATURE).getValue(k.identifier())).orElse(null);
        if (feature == null) return false;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 4);
        if (feature.place(level, random, pos)) return true;
        level.setBlock(pos, sapling, 4);
        return false;
    }
}
