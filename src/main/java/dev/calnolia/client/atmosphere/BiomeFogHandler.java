/*
 * Adjusts vanilla fog using the smoothed atmosphere state. onRenderFog pulls the far and near
 * planes in according to how present the biome is, the configured density, a slow pulse and the
 * active biome event. It returns whether it changed the event. onComputeFogColor blends the fog
 * colour toward the biome's colour, then toward the event's colour. Both do nothing when biome fog
 * is disabled, a fluid fog is in effect, or no profile is held.
 */
package dev.calnolia.client.atmosphere;

import dev.calnolia.client.event.ClientBiomeEventState;
import dev.calnolia.config.CalnoLiaClientConfig;
import dev.calnolia.world.event.BiomeEventType;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.ViewportEvent;

public final class BiomeFogHandler {
    public static boolean onRenderFog(ViewportEvent.RenderFog event) {
        if (!CalnoLiaClientConfig.ENABLE_BIOME_FOG.get()
                || event.getType() != FogType.NONE
                || BiomeAtmosphereState.profile() == null
                || BiomeAtmosphereState.presence() < 0.002F) {
            // Returns false when it has left the event untouched.
            return false;
        }

        Minecraft minecraft = Minecraft.getInstance();
        double density = CalnoLiaClientConfig.FOG_DENSITY.get();
        double x = event.getCamera().position().x;
        double z = event.getCamera().position().z;
        // Adding the partial tick keeps the pulse smooth between game ticks.
        double time = minecraft.level == null ? 0.0D : minecraft.level.getGameTime() + event.getPartialTick();
        // Varies the far plane by up to ±4.5%, changing with time and with the camera's x and z.
        float pulse = (float) (1.0D + 0.045D * Math.sin(time * 0.018D + x * 0.031D + z * 0.023D));
        float blend = Mth.clamp(BiomeAtmosphereState.presence(), 0.0F, 1.0F);
        float eventIntensity = ClientBiomeEventState.activeIntensity();
        // Density acts as an exponent. A scale of 0.24 becomes 0.49 at density 0.5 and 1 at
        // density 0, which means no change.
        float authoredFar = (float) Math.pow(BiomeAtmosphereState.farPlaneScale(), density);
        // An event at full intensity shortens the far plane further, to 58% of the biome value.
        authoredFar *= Mth.lerp(eventIntensity, 1.0F, 0.58F);
        float authoredNear = (float) Math.pow(BiomeAtmosphereState.nearPlaneScale(), density);
        // Presence blends from 1 (vanilla) to the biome scale, so the fog changes gradually across
        // biome borders.
        float farScale = Mth.lerp(blend, 1.0F, authoredFar * pulse);
        float nearScale = Mth.lerp(blend, 1.0F, authoredNear);
        float far = Math.max(12.0F, event.getFarPlaneDistance() * farScale);
        // The far plane never drops below 12. The near plane stays at or below 58% of far and at
        // or above -4. Example: vanilla far 192 with scale 0.5 gives 96, so near is capped at
        // 55.68.
        float near = Math.max(-4.0F, Math.min(far * 0.58F, event.getNearPlaneDistance() * nearScale));

        event.setFarPlaneDistance(far);
        event.setNearPlaneDistance(near);
        return true;
    }

    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        if (!CalnoLiaClientConfig.ENABLE_BIOME_FOG.get()
                || event.getCamera().getFluidInCamera() != FogType.NONE
                || BiomeAtmosphereState.profile() == null) {
            return;
        }

        float density = CalnoLiaClientConfig.FOG_DENSITY.get().floatValue();
        // Density is clamped to 0.25..1 here, so low settings still tint the fog by at least a
        // quarter of the mix. Example: presence 1, mix 0.74 and density 0.5 give 0.37.
        float amount = BiomeAtmosphereState.presence()
                * BiomeAtmosphereState.fogColorMix()
                * Mth.clamp(density, 0.25F, 1.0F);
        event.setRed(Mth.lerp(amount, event.getRed(), BiomeAtmosphereState.fogRed()));
        event.setGreen(Mth.lerp(amount, event.getGreen(), BiomeAtmosphereState.fogGreen()));
        event.setBlue(Mth.lerp(amount, event.getBlue(), BiomeAtmosphereState.fogBlue()));

        float eventIntensity = ClientBiomeEventState.activeIntensity();
        BiomeEventType type = ClientBiomeEventState.type();
        if (type != null && eventIntensity > 0.0F) {
            float red = ((type.color() >> 16) & 0xFF) / 255.0F;
            float green = ((type.color() >> 8) & 0xFF) / 255.0F;
            float blue = (type.color() & 0xFF) / 255.0F;
            // Applied after the biome blend, the event colour takes up to 24% of the result at
            // full intensity.
            float mix = 0.24F * eventIntensity;
            event.setRed(Mth.lerp(mix, event.getRed(), red));
            event.setGreen(Mth.lerp(mix, event.getGreen(), green));
            event.setBlue(Mth.lerp(mix, event.getBlue(), blue));
        }
    }

    private BiomeFogHandler() {
    }
}
