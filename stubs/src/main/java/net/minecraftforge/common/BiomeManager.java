// Stand-in for Forge's BiomeManager: records the extra overworld biomes mods add.
package net.minecraftforge.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeManager {
    private static final List<ResourceKey<Biome>> OVERWORLD = new CopyOnWriteArrayList<>();

    private BiomeManager() {}

    public static void addAdditionalOverworldBiomes(ResourceKey<Biome> biome) { if (!OVERWORLD.contains(biome)) OVERWORLD.add(biome); }
}
