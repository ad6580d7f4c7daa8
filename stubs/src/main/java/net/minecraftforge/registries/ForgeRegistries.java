// Stand-in for Forge's ForgeRegistries: the game's global registries of blocks, items, sounds and particles.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only four registries, typed as vanilla Registry, where Forge exposes IForgeRegistry.
 */
public final class ForgeRegistries {
    public static final Registry<Block> BLOCKS = Registry.of(Registries.BLOCK);
    public static final Registry<Item> ITEMS = Registry.of(Registries.ITEM);
    public static final Registry<SoundEvent> SOUND_EVENTS = Registry.of(Registries.SOUND_EVENT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPES = Registry.of(Registries.PARTICLE_TYPE);

    private ForgeRegistries() {}
}
