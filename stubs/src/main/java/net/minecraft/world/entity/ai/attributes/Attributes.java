// Stand-in for the game's Attributes: the vanilla attributes the mod sets and reads.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = a("max_health", 20), MOVEMENT_SPEED = a("movement_speed", 0.7), ATTACK_DAMAGE = a("attack_damage", 2),
            ARMOR = a("armor", 0), FOLLOW_RANGE = a("follow_range", 32), KNOCKBACK_RESISTANCE = a("knockback_resistance", 0);
    private static Holder<Attribute> a(String name, double def) { return Holder.direct(new Attribute(name, def)); }
    private Attributes() {}
}
