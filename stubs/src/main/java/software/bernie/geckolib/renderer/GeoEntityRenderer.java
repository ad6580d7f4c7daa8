// Stand-in for GeckoLib's entity renderer: keeps its model, render layers and shadow radius, and prints them.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.*;
import java.util.*;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;
import software.bernie.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

public class GeoEntityRenderer<T extends Entity & GeoEntity, R extends GeoRenderState> extends EntityRenderer<T, R> {
    public final DefaultedEntityGeoModel<T> model;
    public final List<AutoGlowingGeoLayer<T, R>> layers = new ArrayList<>();

    /**
     * The context is unused here; GeckoLib passes it on to the EntityRenderer constructor.
     */
    public GeoEntityRenderer(EntityRendererProvider.Context context, DefaultedEntityGeoModel<T> model) {
        this.model = model;
        this.shadowRadius = 0.5F;
    }
    public GeoEntityRenderer<T, R> withRenderLayer(AutoGlowingGeoLayer<T, R> layer) { layers.add(layer); return this; }

    @Override public String toString() { return getClass().getSimpleName() + " (" + model + ", layers " + layers + ", shadow " + String.format(java.util.Locale.ROOT, "%.2f", shadowRadius) + ")"; }
}
