// Stand-in for the game's DamageType: a registered kind of damage, named by its message id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
