// Stand-in for the game's MobEffect: a status effect kind (registered under minecraft:<id>); LivingEntity applies it.
package net.minecraft.world.effect;

public class MobEffect {}
