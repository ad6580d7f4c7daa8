// Stand-in for the client's frame timer: handed to HUD layers, which do not read it here.
package net.minecraft.client;

public record DeltaTracker() {}
