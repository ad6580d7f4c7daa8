// Stand-in for Forge's LivingDropsEvent: the item entities a death drops; the poster spawns what the list holds after posting.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class LivingDropsEvent {
    public static final EventBus<LivingDropsEvent> BUS = EventBus.create(LivingDropsEvent.class);
    private final LivingEntity entity;
    private final DamageSource source;
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) { this.entity = entity; this.source = source; this.drops = drops; }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    public Collection<ItemEntity> getDrops() { return drops; }
}
