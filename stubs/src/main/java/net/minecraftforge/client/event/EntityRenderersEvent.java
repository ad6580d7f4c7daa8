// Stand-in for Forge's EntityRenderersEvent: RegisterRenderers builds each renderer into the client's table.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.*;
import net.minecraft.world.entity.*;
import net.minecraft.client.renderer.entity.*;
import java.util.Map;

public class EntityRenderersEvent {
    public static final class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers;
        public RegisterRenderers(Map<EntityType<?>, EntityRenderer<?, ?>> renderers) { this.renderers = renderers; }
        public static EventBus<RegisterRenderers> getBus(BusGroup group) { return EventBus.create(group, RegisterRenderers.class); }
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            // Builds the renderer at once from a bare Context; Forge just records the provider.
            renderers.put(type, provider.create(new EntityRendererProvider.Context()));
        }
    }
}
