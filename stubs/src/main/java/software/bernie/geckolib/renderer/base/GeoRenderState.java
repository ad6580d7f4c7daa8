// Stand-in for GeckoLib's render-state mixin interface (nothing is rendered here).
package software.bernie.geckolib.renderer.base;

public interface GeoRenderState { }
