// Stand-in for Forge's LivingDeathEvent: a living entity died from a damage source.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Offers no cancel, unlike Forge's LivingDeathEvent, which listeners may cancel.
 */
public final class LivingDeathEvent {
    public static final EventBus<LivingDeathEvent> BUS = EventBus.create(LivingDeathEvent.class);
    private final LivingEntity entity;
    private final DamageSource source;

    public LivingDeathEvent(LivingEntity entity, DamageSource source) { this.entity = entity; this.source = source; }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }
}
