// Stand-in for the game's DamageSources: builds damage sources of the vanilla types (level.damageSources()).
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import org.jspecify.annotations.Nullable;

public class DamageSources {
    static { DamageTypes.MAGIC.identifier(); }
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity attacker) {
        return new DamageSource(Registry.of(Registries.DAMAGE_TYPE).get(key.identifier()).orElseThrow(), attacker, attacker);
    }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    /**
     * This and the calls below build a new source each time; the game caches one instance per
     * fixed source.
     */
    public DamageSource magic() { return source(DamageTypes.MAGIC, null); }
    public DamageSource onFire() { return source(DamageTypes.ON_FIRE, null); }
    public DamageSource freeze() { return source(DamageTypes.FREEZE, null); }
    public DamageSource fall() { return source(DamageTypes.FALL, null); }
    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL, null); }
}
