// Stand-in for the game's MobEffects: the vanilla effects the mod names, registered as minecraft:<id> holders.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = reg("speed"), SLOWNESS = reg("slowness"), HASTE = reg("haste"),
            MINING_FATIGUE = reg("mining_fatigue"), STRENGTH = reg("strength"), NAUSEA = reg("nausea"),
            REGENERATION = reg("regeneration"), RESISTANCE = reg("resistance"), FIRE_RESISTANCE = reg("fire_resistance"),
            BLINDNESS = reg("blindness"), NIGHT_VISION = reg("night_vision"), HUNGER = reg("hunger"),
            WEAKNESS = reg("weakness"), POISON = reg("poison"), GLOWING = reg("glowing"),
            LEVITATION = reg("levitation"), SLOW_FALLING = reg("slow_falling"), DARKNESS = reg("darkness");

    /**
     * Effects here carry no category or colour; the game registers each with both.
     */
    private static Holder<MobEffect> reg(String id) { return Registry.vanilla(Registries.MOB_EFFECT, id, k -> new MobEffect()); }
    private MobEffects() {}
}
