// Stand-in for Forge's BiomeManager: the list of extra overworld biomes mods add; the world's biome source may read it.
package net.minecraftforge.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeManager {
    private static final List<ResourceKey<Biome>> OVERWORLD = new CopyOnWriteArrayList<>();

    private BiomeManager() {}

    public static void addAdditionalOverworldBiomes(ResourceKey<Biome> biome) { if (!OVERWORLD.contains(biome)) OVERWORLD.add(biome); }

    public static List<ResourceKey<Biome>> getAdditionalOverworldBiomes() { return List.copyOf(OVERWORLD); }
}
