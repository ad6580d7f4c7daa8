/*
 * Wires a GeckoLib entity renderer for horror mobs: it builds the mob's geo model from the kind
 * string, adds GeckoLib's auto-glowing render layer on top of the model, and sets the shadow size
 * from the caller's value.
 */
package dev.calnolia.client.renderer;

import dev.calnolia.client.model.HorrorMobModel;
import dev.calnolia.entity.HorrorMob;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;
import software.bernie.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

public final class HorrorMobRenderer<R extends LivingEntityRenderState & GeoRenderState>
        extends GeoEntityRenderer<HorrorMob, R> {
    /**
     * The kind selects the model resources through HorrorMobModel, so one renderer class serves
     * every mob kind.
     */
    public HorrorMobRenderer(EntityRendererProvider.Context context, String kind, float shadow) {
        super(context, new HorrorMobModel(kind));
        withRenderLayer(new AutoGlowingGeoLayer<>(this));
        this.shadowRadius = shadow;
    }
}
