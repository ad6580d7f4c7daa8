// Stand-in for the per-frame render state of a living entity (nothing is rendered here).
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState { }
