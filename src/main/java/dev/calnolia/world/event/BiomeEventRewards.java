/*
 * Adds extra drops and experience to horror mobs that die inside the biome of the currently active
 * event. Both listeners check the server-side event snapshot against the biome at the mob's block.
 * Drops also need a causing entity and a 45% roll; they then add one crystal of the event's armor
 * family, or two on a further 16% roll.
 */
package dev.calnolia.world.event;

import dev.calnolia.entity.HorrorMob;
import dev.calnolia.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.registries.RegistryObject;

public final class BiomeEventRewards {
    private static boolean registered;

    public static synchronized void register() {
        if (registered) return;
        registered = true;
        LivingDropsEvent.BUS.addListener(BiomeEventRewards::onDrops);
        LivingExperienceDropEvent.BUS.addListener(BiomeEventRewards::onExperience);
    }

    private static void onDrops(LivingDropsEvent event) {
        // Deaths with no causing entity on the damage source get no crystal.
        if (!(event.getEntity() instanceof HorrorMob horror) || !(horror.level() instanceof ServerLevel level)
                || event.getSource().getEntity() == null) return;
        BiomeEventType active = activeAt(level, horror.blockPosition());
        // Rolls at or above 0.45 skip the drop, so it happens 45% of the time.
        if (active == null || horror.getRandom().nextFloat() >= 0.45F) return;
        RegistryObject<Item> crystal = ModItems.CRYSTALS.get(active.armorFamily());
        // An armor family with no registered crystal adds nothing.
        if (crystal == null) return;
        // Spawned 0.35 blocks above the mob's position.
        event.getDrops().add(new ItemEntity(level,
                horror.getX(), horror.getY() + 0.35D, horror.getZ(),
                new ItemStack(crystal.get(), horror.getRandom().nextFloat() < 0.16F ? 2 : 1)));
    }

    private static void onExperience(LivingExperienceDropEvent event) {
        if (!(event.getEntity() instanceof HorrorMob horror) || !(horror.level() instanceof ServerLevel level)) return;
        if (activeAt(level, horror.blockPosition()) == null) return;
        // Experience becomes the larger of plus 3 and times 1.75 rounded: 2 gives max(5, 4) = 5,
        // 10 gives max(13, 18) = 18.
        event.setDroppedExperience(Math.max(event.getDroppedExperience() + 3,
                Math.round(event.getDroppedExperience() * 1.75F)));
    }

    private static BiomeEventType activeAt(ServerLevel level, BlockPos pos) {
        BiomeEventSnapshot snapshot = BiomeEventManager.snapshot(level);
        if (!snapshot.active()) return null;
        BiomeEventType type = BiomeEventType.byId(snapshot.eventId()).orElse(null);
        // Only the active phase counts, and the mob's block must be in the event's biome; the
        // warning phase grants nothing.
        return type != null && level.getBiome(pos).is(type.biome()) ? type : null;
    }

    private BiomeEventRewards() {}
}
