// Stand-in for the game's EquipmentAsset: the registry type of armour model assets (keys only).
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
