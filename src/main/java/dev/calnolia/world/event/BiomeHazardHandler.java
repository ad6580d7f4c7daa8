/*
 * Applies periodic biome-specific hazards to non-creative, non-spectator server players, with a
 * stronger form while the level's active biome event matches the player's biome. A player-tick
 * listener, added once by register, finds the hazard type for the player's biome and asks
 * BiomeEventManager for a snapshot to decide whether it is empowered. It then fires on a staggered
 * per-player interval. Worn pieces of the type's armour family set the exposure passed to apply,
 * which adds effects, deals magic damage, pushes or freezes the player; a full set of four blocks
 * the hazard.
 */
package dev.calnolia.world.event;

import dev.calnolia.config.CalnoLiaConfig;
import dev.calnolia.registry.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.RegistryObject;

public final class BiomeHazardHandler {
    private static boolean registered;

    public static synchronized void register() {
        if (registered) return;
        registered = true;
        TickEvent.PlayerTickEvent.Post.BUS.addListener(BiomeHazardHandler::onPlayerTick);
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        if (!(event.player() instanceof ServerPlayer player)) return;
        if (!CalnoLiaConfig.ENABLE_BIOME_HAZARDS.get() || player.isCreative() || player.isSpectator()) return;
        ServerLevel level = player.level();
        BiomeEventType local = null;
        // The first type in declaration order whose biome matches wins, so if two types share a
        // biome only the earlier one applies.
        for (BiomeEventType type : BiomeEventType.values()) {
            if (level.getBiome(player.blockPosition()).is(type.biome())) {
                local = type;
                break;
            }
        }
        if (local == null) return;
        BiomeEventSnapshot snapshot = BiomeEventManager.snapshot(level);
        boolean empowered = snapshot.active() && snapshot.eventId().equals(local.id());
        int interval = empowered ? 40 : 100;
        // floorMod gives each player a phase from 0 to interval-1 taken from the entity id,
        // spreading players over different ticks; e.g. id 7 with interval 100 fires when tickCount
        // % 100 is 7, and id -3 with interval 40 fires at 37.
        if (player.tickCount % interval != Math.floorMod(player.getId(), interval)) return;

        int pieces = protectionPieces(player, local.armorFamily());
        if (pieces >= 4) return;

        // Each missing piece adds a quarter: 0 pieces give 1.0, 1 gives 0.75, 2 gives 0.5, 3 gives
        // 0.25.
        float exposure = (4 - pieces) / 4.0f;
        apply(level, player, local, empowered, exposure);

        if (empowered) {
            level.sendParticles(local.particle(), player.getX(), player.getY() + 1.0D, player.getZ(), 5, 0.7D, 0.7D, 0.7D, 0.025D);
        }
    }

    private static void apply(ServerLevel level, ServerPlayer player, BiomeEventType local, boolean empowered, float exposure) {
        int duration = empowered ? 70 : 45;
        // Level 1 needs an empowered event and exposure 0.75 or 1.0, so at most one piece worn.
        int amp = empowered && exposure > 0.70f ? 1 : 0;
        switch (local) {
            case VERDANT_OVERGROWTH -> {
                effect(player, MobEffects.SLOWNESS, duration, amp);
                if (empowered && exposure > 0.35f) effect(player, MobEffects.POISON, 48, 0);
            }
            case BLOOD_MOON -> {
                effect(player, MobEffects.HUNGER, duration + 30, amp);
                if (empowered) effect(player, MobEffects.WEAKNESS, duration, 0);
            }
            case SOLAR_FLARE -> {
                if (level.canSeeSky(player.blockPosition()) && !player.isInWaterOrRain() && !player.hasEffect(MobEffects.FIRE_RESISTANCE)) {
                    // E.g. empowered with two pieces deals 2.4 × 0.5 = 1.2; unempowered with three
                    // pieces deals 0.25, still above hazardDamage's 0.05 floor.
                    hazardDamage(level, player, (empowered ? 2.4f : 1.0f) * exposure);
                    if (empowered && exposure > 0.45f) player.igniteForSeconds(2.0f);
                }
            }
            case UMBRAL_ECLIPSE -> {
                if (level.getMaxLocalRawBrightness(player.blockPosition()) < 10) {
                    effect(player, MobEffects.DARKNESS, duration, 0);
                    if (empowered) effect(player, MobEffects.MINING_FATIGUE, duration, amp);
                }
            }
            case WILD_GALE -> {
                if (level.canSeeSky(player.blockPosition()) && !player.isShiftKeyDown()) {
                    // The push direction turns slowly with game time and is offset by entity id,
                    // so nearby players drift in different directions.
                    double angle = (level.getGameTime() * 0.035D + player.getId()) % (Math.PI * 2.0D);
                    double force = (empowered ? 0.34D : 0.13D) * exposure;
                    Vec3 motion = player.getDeltaMovement().add(Math.cos(angle) * force, empowered ? 0.035D * exposure : 0.0D, Math.sin(angle) * force);
                    player.setDeltaMovement(motion);
                    // Marks the velocity change so the new motion is sent to the player's client.
                    player.hurtMarked = true;
                }
            }
            case WHITEOUT -> {
                if (!player.isOnFire() && !player.hasEffect(MobEffects.FIRE_RESISTANCE)) {
                    // Adds frozen ticks on top of the current count; e.g. empowered with exposure
                    // 0.5 adds round(19.0) = 19.
                    player.setTicksFrozen(Math.max(player.getTicksFrozen(), player.getTicksFrozen() + Math.round((empowered ? 38 : 16) * exposure)));
                    effect(player, MobEffects.SLOWNESS, duration, amp);
                }
            }
            case CRYSTAL_STORM -> {
                effect(player, MobEffects.MINING_FATIGUE, duration + 30, amp);
                if (empowered && exposure > 0.45f) {
                    effect(player, MobEffects.GLOWING, duration, 0);
                    hazardDamage(level, player, 1.4f * exposure);
                }
            }
            case ABYSSAL_TIDE -> {
                if (player.isInWater()) {
                    // Two sine waves at different rates drift the player sideways while the
                    // vertical term always pulls down, harder when empowered.
                    Vec3 motion = player.getDeltaMovement().add(Math.sin(level.getGameTime() * 0.08D) * 0.16D * exposure, empowered ? -0.075D * exposure : -0.025D * exposure, Math.cos(level.getGameTime() * 0.065D) * 0.16D * exposure);
                    player.setDeltaMovement(motion);
                    player.hurtMarked = true;
                    if (empowered) effect(player, MobEffects.MINING_FATIGUE, duration, 0);
                }
            }
            case ASHEN_TEMPEST -> {
                if (!player.isInWaterOrRain() && !player.hasEffect(MobEffects.FIRE_RESISTANCE)) {
                    // Blindness never runs past 45 ticks, even with the empowered duration of 70.
                    effect(player, MobEffects.BLINDNESS, Math.min(45, duration), 0);
                    hazardDamage(level, player, (empowered ? 2.0f : 0.8f) * exposure);
                }
            }
            case GRAVITY_SURGE -> {
                // Sneaking avoids the effect but not the empowered particles below.
                if (!player.isShiftKeyDown()) effect(player, empowered ? MobEffects.LEVITATION : MobEffects.SLOW_FALLING, empowered ? 28 : duration, 0);
                if (empowered) level.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY(), player.getZ(), 4, 0.5D, 0.2D, 0.5D, 0.04D);
            }
        }
    }

    /**
     * Counts worn pieces of the family's armour set. A suffix with no registered item is skipped,
     * with its slot, and cannot be counted.
     */
    private static int protectionPieces(ServerPlayer player, String family) {
        int count = 0;
        // Slot order must match the suffix order below, because both advance together through
        // slotIndex.
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        int slotIndex = 0;
        for (String suffix : new String[]{"helmet", "chestplate", "leggings", "boots"}) {
            RegistryObject<Item> holder = ModItems.GEAR_ITEMS.get(family + "_" + suffix);
            if (holder == null) { slotIndex++; continue; }
            Item expected = holder.get();
            ItemStack stack = player.getItemBySlot(slots[slotIndex++]);
            if (stack.is(expected)) count++;
        }
        return count;
    }

    private static void effect(ServerPlayer player, Holder<MobEffect> effect, int duration, int amplifier) {
        // Ambient true, particles hidden and icon shown, so hazards show an icon without particle
        // clouds.
        player.addEffect(new MobEffectInstance(effect, duration, amplifier, true, false, true));
    }

    private static void hazardDamage(ServerLevel level, ServerPlayer player, float amount) {
        if (amount <= 0.05f) return;
        player.hurtServer(level, level.damageSources().magic(), amount);
    }

    private BiomeHazardHandler() {}
}
