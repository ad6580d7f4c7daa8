// Stand-in for Minecraft's ScheduledTickAccess: handed to updateShape (scheduled ticks are not simulated).
package net.minecraft.world.level;

public interface ScheduledTickAccess {}
