// Stand-in for the client's frame timer: only carries the partial tick handed to HUD layers.
package net.minecraft.client;

public record DeltaTracker(float partialTick) {}
