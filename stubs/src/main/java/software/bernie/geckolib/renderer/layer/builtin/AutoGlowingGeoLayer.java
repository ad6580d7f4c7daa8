// Stand-in for GeckoLib's glow layer: draws the model's <texture>_glowmask.png at full brightness.
package software.bernie.geckolib.renderer.layer.builtin;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class AutoGlowingGeoLayer<T extends Entity & GeoEntity, R extends GeoRenderState> {
    private final Identifier glowmask;

    public AutoGlowingGeoLayer(GeoEntityRenderer<T, R> renderer) {
        Identifier texture = renderer.model.texture;
        // Fixed once when the layer is made; GeckoLib derives it from the current texture each
        // render.
        glowmask = Identifier.fromNamespaceAndPath(texture.getNamespace(), texture.getPath().replace(".png", "_glowmask.png"));
    }
    @Override public String toString() { return "glow " + glowmask; }
}
