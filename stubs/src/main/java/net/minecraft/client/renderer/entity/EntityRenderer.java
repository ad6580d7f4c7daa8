// Stand-in for an entity renderer: here only its shadow radius; subclasses describe what they draw.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
    protected float shadowRadius;
}
