// Stand-in for the game's ArmorType: armour piece kinds with their slot and durability factor.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public enum ArmorType {
    HELMET(EquipmentSlot.HEAD, 11), CHESTPLATE(EquipmentSlot.CHEST, 16), LEGGINGS(EquipmentSlot.LEGS, 15), BOOTS(EquipmentSlot.FEET, 13), BODY(EquipmentSlot.BODY, 16);
    private final EquipmentSlot slot;
    private final int unit;
    ArmorType(EquipmentSlot slot, int unit) { this.slot = slot; this.unit = unit; }
    public EquipmentSlot slot() { return slot; }
    public int durability(int multiplier) { return unit * multiplier; }
}
