/*
 * Defines a food item that, once eaten on the server, applies one effect picked uniformly at
 * random from a fixed list of twelve.
 */
package dev.calnolia.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Eating grants one random effect, good or bad, for 30 seconds.
 */
public final class MysteryFruitItem extends Item {
    /**
     * 600 ticks is 30 seconds at 20 ticks per second.
     */
    private static final int EFFECT_DURATION = 600;
    /**
     * The first six entries are helpful and the last six harmful, so each outcome has a 1 in 12
     * chance and good or bad is an even split.
     */
    private static final List<Holder<MobEffect>> EFFECTS = List.of(
            MobEffects.SPEED,
            MobEffects.HASTE,
            MobEffects.STRENGTH,
            MobEffects.REGENERATION,
            MobEffects.RESISTANCE,
            MobEffects.NIGHT_VISION,
            MobEffects.SLOWNESS,
            MobEffects.MINING_FATIGUE,
            MobEffects.NAUSEA,
            MobEffects.BLINDNESS,
            MobEffects.HUNGER,
            MobEffects.WEAKNESS
    );

    public MysteryFruitItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The base call handles normal eating, and the stack it returns is the one handed back to
        // the caller.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        // The roll happens only on the server, so a single effect is chosen rather than separate
        // rolls on client and server.
        if (!level.isClientSide()) {
            Holder<MobEffect> effect = EFFECTS.get(level.random.nextInt(EFFECTS.size()));
            entity.addEffect(new MobEffectInstance(effect, EFFECT_DURATION, 0));
        }
        return result;
    }
}
