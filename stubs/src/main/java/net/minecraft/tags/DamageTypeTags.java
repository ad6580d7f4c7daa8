// Stand-in for the game's damage type tag keys the mod names (members: see TagKey).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

/**
 * Only six of the game's many damage type tag keys exist here.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_FIRE = key("is_fire");
    public static final TagKey<DamageType> IS_FREEZING = key("is_freezing");
    public static final TagKey<DamageType> IS_LIGHTNING = key("is_lightning");
    public static final TagKey<DamageType> IS_PROJECTILE = key("is_projectile");
    public static final TagKey<DamageType> IS_EXPLOSION = key("is_explosion");
    public static final TagKey<DamageType> IS_MACE_SMASH = key("is_mace_smash");
    private DamageTypeTags() {}
    private static TagKey<DamageType> key(String path) { return TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(path)); }
}
