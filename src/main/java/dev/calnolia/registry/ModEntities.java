/*
 * Registers one monster entity type for each HorrorKind value, then supplies its attributes and
 * spawn rules from the values that kind carries. The static block fills HORRORS when the class
 * loads, and register attaches the entity register to the bus. The two event handlers read the
 * types through their holders, so they work only once those types are registered.
 */
package dev.calnolia.registry;

import dev.calnolia.entity.HorrorKind;
import dev.calnolia.entity.HorrorMob;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "calnolia");
    /**
     * EnumMap iterates in HorrorKind declaration order, so both handlers visit the kinds in that
     * order.
     */
    public static final Map<HorrorKind, RegistryObject<EntityType<HorrorMob>>> HORRORS = new EnumMap<>(HorrorKind.class);

    static {
        for (HorrorKind kind : HorrorKind.values()) {
            // The factory lambda captures kind, so every HorrorMob it creates receives its kind.
            // The ResourceKey given to build repeats kind.id() under calnolia, matching the name
            // passed to register.
            HORRORS.put(kind, ENTITIES.register(kind.id(), () -> EntityType.Builder.of((type, level) -> new HorrorMob(type, level, kind), MobCategory.MONSTER).sized(kind.width(), kind.height()).clientTrackingRange(10).build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("calnolia", kind.id())))));
        }
    }

    public static void register(BusGroup busGroup) {
        ENTITIES.register(busGroup);
    }

    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Standard monster attributes are overridden with each kind's values. Follow range is 36
        // for every kind, and knockback resistance is 0.55 for FROST_MAW and 0.15 for all others.
        HORRORS.forEach((kind, holder) -> event.put(holder.get(), Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, kind.health()).add(Attributes.MOVEMENT_SPEED, kind.speed()).add(Attributes.ATTACK_DAMAGE, kind.damage()).add(Attributes.ARMOR, kind.armor()).add(Attributes.FOLLOW_RANGE, 36.0).add(Attributes.KNOCKBACK_RESISTANCE, kind == HorrorKind.FROST_MAW ? 0.55 : 0.15).build()));
    }

    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Kinds flagged dayHunter use HorrorMob's own spawn check, and the rest use the standard
        // monster check. REPLACE overrides any placement already registered for the type.
        HORRORS.forEach((kind, holder) -> event.register(holder.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, kind.dayHunter() ? HorrorMob::checkDayHunterSpawnRules : Monster::checkMonsterSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE));
    }

    private ModEntities() {
    }
}
