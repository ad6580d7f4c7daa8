// Stand-in for Forge's ViewportEvent: RenderFog carries the fog planes and ComputeFogColor the fog colour, read back by the client.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ViewportEvent {
    private final Camera camera;
    private final float partialTick;
    ViewportEvent(Camera camera, float partialTick) { this.camera = camera; this.partialTick = partialTick; }
    public Camera getCamera() { return camera; }
    public float getPartialTick() { return partialTick; }

    public static final class RenderFog extends ViewportEvent {
        public static final EventBus<RenderFog> BUS = EventBus.create(RenderFog.class);
        private float near, far;
        public RenderFog(Camera camera, float partialTick, float near, float far) { super(camera, partialTick); this.near = near; this.far = far; }
        public FogType getType() { return getCamera().getFluidInCamera(); }
        public float getNearPlaneDistance() { return near; }
        public float getFarPlaneDistance() { return far; }
        public void setNearPlaneDistance(float v) { near = v; }
        public void setFarPlaneDistance(float v) { far = v; }
    }

    public static final class ComputeFogColor extends ViewportEvent {
        public static final EventBus<ComputeFogColor> BUS = EventBus.create(ComputeFogColor.class);
        private float red, green, blue;
        public ComputeFogColor(Camera camera, float partialTick, float red, float green, float blue) { super(camera, partialTick); this.red = red; this.green = green; this.blue = blue; }
        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float v) { red = v; }
        public void setGreen(float v) { green = v; }
        public void setBlue(float v) { blue = v; }
    }
}
