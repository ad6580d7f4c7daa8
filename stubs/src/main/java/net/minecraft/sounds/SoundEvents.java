// Stand-in for the game's vanilla sound events the mod names, registered under minecraft: in the SOUND_EVENT registry.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = reg("block.amethyst_block.resonate");
    /**
     * A plain SoundEvent in this stub; in the game this field is a Holder<SoundEvent>, as armour
     * equip sounds are.
     */
    public static final SoundEvent ARMOR_EQUIP_NETHERITE = reg("item.armor.equip_netherite");
    public static final SoundEvent AXE_STRIP = reg("item.axe.strip");
    public static final SoundEvent BLAZE_AMBIENT = reg("entity.blaze.ambient");
    public static final SoundEvent BLAZE_SHOOT = reg("entity.blaze.shoot");
    public static final SoundEvent DROWNED_AMBIENT = reg("entity.drowned.ambient");
    public static final SoundEvent DROWNED_SHOOT = reg("entity.drowned.shoot");
    public static final SoundEvent ELDER_GUARDIAN_CURSE = reg("entity.elder_guardian.curse");
    public static final SoundEvent ENDERMAN_AMBIENT = reg("entity.enderman.ambient");
    public static final SoundEvent ENDERMAN_TELEPORT = reg("entity.enderman.teleport");
    public static final SoundEvent EVOKER_CAST_SPELL = reg("entity.evoker.cast_spell");
    public static final SoundEvent PHANTOM_FLAP = reg("entity.phantom.flap");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = reg("entity.player.attack.sweep");
    public static final SoundEvent POLAR_BEAR_WARNING = reg("entity.polar_bear.warning");
    public static final SoundEvent RAVAGER_ROAR = reg("entity.ravager.roar");
    public static final SoundEvent SWEET_BERRY_BUSH_PICK_BERRIES = reg("block.sweet_berry_bush.pick_berries");
    public static final SoundEvent WARDEN_AMBIENT = reg("entity.warden.ambient");
    public static final SoundEvent WARDEN_DEATH = reg("entity.warden.death");
    public static final SoundEvent WARDEN_HURT = reg("entity.warden.hurt");
    public static final SoundEvent WARDEN_SONIC_BOOM = reg("entity.warden.sonic_boom");
    public static final SoundEvent WARDEN_SONIC_CHARGE = reg("entity.warden.sonic_charge");

    private SoundEvents() {}
    private static SoundEvent reg(String path) { return Registry.vanilla(Registries.SOUND_EVENT, path, k -> SoundEvent.createVariableRangeEvent(k.identifier())).value(); }
}
