// Stand-in for the game's Player: inventory-backed equipment, game profile, food, experience, item drops and chat output.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final GameProfile profile;
    public int totalExperience;
    private int foodLevel = 20;
    private float saturation = 5;

    protected Player(Level level, GameProfile profile) { super(EntityType.PLAYER, level); this.profile = profile; uuid = profile.id(); }
    public Inventory getInventory() { return inventory; }
    public GameProfile getGameProfile() { return profile; }
    public abstract boolean isCreative();
    public abstract boolean isSpectator();
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public ItemStack getItemBySlot(EquipmentSlot s) { int i = inventory.slotOf(s); return i < 0 ? ItemStack.EMPTY : inventory.getItem(i); }
    @Override public void setItemSlot(EquipmentSlot s, ItemStack stack) { int i = inventory.slotOf(s); if (i >= 0) inventory.setItem(i, stack); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    /** Armour goes to its slot, anything else to the main hand. */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) { EquipmentSlot s = stack.getItem().armorSlot(); return s != null ? s : EquipmentSlot.MAINHAND; }
    @Override protected boolean isInvulnerableTo(DamageSource source) { return (isCreative() || isSpectator()) && !source.is(DamageTypes.GENERIC_KILL); }

    /** Throws the stack from the eyes (or scatters it at the feet) as an item entity in the level. */
    public ItemEntity drop(ItemStack stack, boolean scatter) {
        if (stack.isEmpty()) return null;
        ItemEntity e = createDrop(stack, scatter);
        level().addFreshEntity(e);
        return e;
    }
    private ItemEntity createDrop(ItemStack stack, boolean scatter) {
        ItemEntity e = new ItemEntity(level(), getX(), scatter ? getY() + 0.5 : getEyeY() - 0.3, getZ(), stack.copy());
        e.setPickUpDelay(40);
        if (!scatter) e.setDeltaMovement(getLookAngle().scale(0.3).add(0, 0.1, 0));
        stack.setCount(0);
        return e;
    }
    /**
     * Empties every slot into the drops with no keepInventory check, which the game's player makes
     * before dropping its inventory.
     */
    @Override protected void dropCustomDeathLoot(ServerLevel level, List<ItemEntity> drops) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (!inventory.getItem(i).isEmpty()) drops.add(createDrop(inventory.getItem(i), true));
            inventory.setItem(i, ItemStack.EMPTY);
        }
    }
    public void displayClientMessage(Component message, boolean actionBar) { host.Launcher.print((actionBar ? "[actionbar] " : "[chat] ") + message.getString()); }
    public void eat(FoodProperties food) { foodLevel = Math.min(20, foodLevel + food.nutrition()); saturation = Math.min(foodLevel, saturation + food.saturation()); }
    /**
     * Only the total grows here; the game's player also advances its level and progress toward the
     * next level.
     */
    public void giveExperiencePoints(int xp) { totalExperience += xp; }

    @Override protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        for (int i = 0; i < inventory.getContainerSize(); i++) if (!inventory.getItem(i).isEmpty()) putTag(out, "Slot" + i, inventory.getItem(i).save());
        out.putInt("Selected", inventory.selected);
        out.putInt("Xp", totalExperience); out.putInt("Food", foodLevel); out.putFloat("Saturation", saturation);
    }
    @Override protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        for (int i = 0; i < inventory.getContainerSize(); i++) inventory.setItem(i, readTag(in, "Slot" + i).map(ItemStack::parse).orElse(ItemStack.EMPTY));
        inventory.selected = in.getIntOr("Selected", 0);
        totalExperience = in.getIntOr("Xp", 0); foodLevel = in.getIntOr("Food", 20); saturation = in.getFloatOr("Saturation", 5);
    }
}
