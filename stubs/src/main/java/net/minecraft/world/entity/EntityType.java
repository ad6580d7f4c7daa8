// Stand-in for the game's EntityType: factory, category, size and tracking range of a kind of entity; vanilla kinds registered under minecraft:.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;

public final class EntityType<T extends Entity> {
    /** The type argument stays raw so an implicit lambda can build a subclass whose constructor takes EntityType<? extends X>. */
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> { T create(EntityType type, Level level); }
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F).clientTrackingRange(32));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(6));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = vanilla("experience_orb", Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F).clientTrackingRange(6));
    private final EntityFactory<T> factory;
    private final float width, height;
    private final int trackingRange;

    private EntityType(Builder<T> b) { factory = b.factory; width = b.width; height = b.height; trackingRange = b.trackingRange; }
    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> b) { return (EntityType<T>) Registry.vanilla(Registries.ENTITY_TYPE, id, b::build).value(); }
    /** A new entity of this type, or null for types that are not created this way (players). */
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }
    public T create(Level level) { return create(level, EntitySpawnReason.COMMAND); }
    /** Recreates a saved entity from its "id"; null when the id is unknown. */
    public static Entity loadEntity(ValueInput in, Level level) {
        EntityType<?> t = Registry.of(Registries.ENTITY_TYPE).getValue(Identifier.parse(in.getString("id").orElse("minecraft:air")));
        Entity e = t == null ? null : t.create(level, EntitySpawnReason.LOAD);
        if (e != null) e.load(in);
        return e;
    }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public int clientTrackingRange() { return trackingRange; }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        public Builder<T> clientTrackingRange(int r) { trackingRange = r; return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this); }
    }
}
