/*
 * Builds tool and armor materials for each gear family and caches them by name, so every call for
 * a family returns the same instance. All families share the same stats and differ only in their
 * repair tag and armor asset id.
 */
package dev.calnolia.registry;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class ModMaterials {
    private static final Map<String, ToolMaterial> TOOLS = new LinkedHashMap<>();
    private static final Map<String, ArmorMaterial> ARMORS = new LinkedHashMap<>();

    public static ToolMaterial tool(String family) {
        // The arguments are netherite's incorrect-block tag (so it harvests as netherite does),
        // durability 2300, mining speed 10.0, attack bonus 4.5, enchantability 18, and the family
        // repair tag.
        return TOOLS.computeIfAbsent(family, name -> new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2300, 10.0F, 4.5F, 18, repairTag(name)));
    }

    public static ArmorMaterial armor(String family) {
        // Durability multiplier 41, enchantability 18, toughness 3.5, knockback resistance 0.12.
        // The equipment asset id is calnolia:<family>.
        return ARMORS.computeIfAbsent(family, name -> new ArmorMaterial(41, defense(), 18, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.5F, 0.12F, repairTag(name), ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("calnolia", name))));
    }

    /**
     * A new map is built for each material. A full humanoid set gives 4 + 7 + 9 + 4 = 24 armor
     * points; BODY is the value for animal body armor.
     */
    private static Map<ArmorType, Integer> defense() {
        Map<ArmorType, Integer> defense = new EnumMap<>(ArmorType.class);
        defense.put(ArmorType.BOOTS, 4);
        defense.put(ArmorType.LEGGINGS, 7);
        defense.put(ArmorType.CHESTPLATE, 9);
        defense.put(ArmorType.HELMET, 4);
        defense.put(ArmorType.BODY, 20);
        return defense;
    }

    private static TagKey<Item> repairTag(String family) {
        // Example: family "x" gives the item tag calnolia:repairs_x_gear.
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("calnolia", "repairs_" + family + "_gear"));
    }

    private ModMaterials() {}
}
