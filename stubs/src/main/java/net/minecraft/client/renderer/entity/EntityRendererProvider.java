// Stand-in for a renderer factory, called once with the (empty) renderer context at client registration.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    final class Context { }
}
