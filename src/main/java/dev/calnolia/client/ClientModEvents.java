/*
 * Registers the mod's client-side hooks on the Forge event bus: a tint for each wood set's leaves
 * block that depends on height, two HUD overlay layers, and one renderer for each horror entity
 * kind. All handlers are static and are found through the subscriber annotation, so the class is
 * never instantiated.
 */
package dev.calnolia.client;

import dev.calnolia.client.hud.BiomeEventHud;
import dev.calnolia.client.hud.CompassHud;
import dev.calnolia.client.renderer.HorrorMobRenderer;
import dev.calnolia.registry.ModBlocks;
import dev.calnolia.registry.ModEntities;

import net.minecraft.resources.Identifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calnolia", value = Dist.CLIENT)
public final class ClientModEvents {

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // Each wood set gets its own tint callback, bound to that set's leaves block. When the
        // callback receives no position, it returns plain white.
        ModBlocks.WOOD_SETS.forEach(wood -> event.register((state, level, pos, tintIndex) -> {
            if (pos == null) {
                return 0xFFFFFF;
            }
            // Grey leaf tint that darkens slightly below sea level and brightens a little above it
            int variation = Math.max(-18, Math.min(8, (pos.getY() - 64) / 6));
            int value = Math.max(218, Math.min(255, 247 + variation));
            // The same value goes into red, green and blue, so the tint is always a grey.
            return value << 16 | value << 8 | value;
        }, wood.leaves().get()));
    }


    @SubscribeEvent
    public static void addHudLayer(AddGuiOverlayLayersEvent event) {
        event.getLayeredDraw().add(Identifier.fromNamespaceAndPath("calnolia", "compass_hud"), CompassHud::render);
        event.getLayeredDraw().add(Identifier.fromNamespaceAndPath("calnolia", "biome_event_hud"), BiomeEventHud::render);
    }


    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each horror kind is given its own renderer, built with the kind's id and 70% of its
        // width. For example, a width of 1.0 passes 0.7.
        ModEntities.HORRORS.forEach((kind, holder) -> event.registerEntityRenderer(holder.get(), context ->
                new HorrorMobRenderer<>(context, kind.id(), kind.width() * 0.7F)));
    }

    private ClientModEvents() {
    }
}
