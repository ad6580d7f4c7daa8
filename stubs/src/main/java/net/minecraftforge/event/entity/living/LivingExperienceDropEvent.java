// Stand-in for Forge's LivingExperienceDropEvent: the experience a death drops; the poster reads it back.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class LivingExperienceDropEvent {
    public static final EventBus<LivingExperienceDropEvent> BUS = EventBus.create(LivingExperienceDropEvent.class);
    private final LivingEntity entity;
    private int experience;

    /**
     * Keeps no original amount or attacking player and cannot be cancelled, unlike Forge's event.
     */
    public LivingExperienceDropEvent(LivingEntity entity, int experience) { this.entity = entity; this.experience = experience; }

    public LivingEntity getEntity() { return entity; }

    public int getDroppedExperience() { return experience; }

    public void setDroppedExperience(int experience) { this.experience = experience; }
}
