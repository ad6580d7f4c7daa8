// Stand-in for the game's DamageTypes: vanilla damage type keys, registered under minecraft:<id> (vanilla tags in TagKey name these ids).
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill"), MOB_ATTACK = key("mob_attack"),
            PLAYER_ATTACK = key("player_attack"), MAGIC = key("magic"), IN_FIRE = key("in_fire"), ON_FIRE = key("on_fire"), LAVA = key("lava"),
            FREEZE = key("freeze"), FALL = key("fall"), LIGHTNING_BOLT = key("lightning_bolt"), ARROW = key("arrow"),
            EXPLOSION = key("explosion"), MACE_SMASH = key("mace_smash");

    private static ResourceKey<DamageType> key(String id) { return Registry.vanilla(Registries.DAMAGE_TYPE, id, k -> new DamageType(id)).key(); }
    private DamageTypes() {}
}
