// Stand-in for the game's InsideBlockEffectApplier: handed to blocks an entity stands in; nothing is queued here.
package net.minecraft.world.entity;

public interface InsideBlockEffectApplier {
    InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {};
}
