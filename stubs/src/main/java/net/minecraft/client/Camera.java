// Stand-in for the client camera: where the eye is and which fluid it sits in.
package net.minecraft.client;

import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 position, FogType getFluidInCamera) {}
