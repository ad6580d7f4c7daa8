// Stand-in for the game's ItemEntity: a dropped stack that falls, is picked up by players after its delay and despawns after 5 minutes.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay = 10, age;

    public ItemEntity(EntityType<?> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        item = stack;
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
    }
    public ItemStack getItem() { return item; }
    public void setPickUpDelay(int t) { pickupDelay = t; }
    @Override public void tick() {
        super.tick();
        if (item.isEmpty() || ++age >= 6000) discard();
        // Every positive delay counts down here; the game never counts down a delay of 32767,
        // which marks an item that cannot be picked up.
        if (isRemoved() || level().isClientSide() || pickupDelay > 0 && --pickupDelay > 0) return;
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1, 0.5, 1), Player::isAlive)) {
            if (p.getInventory().add(item)) { discard(); return; }
        }
    }
    @Override protected void addAdditionalSaveData(ValueOutput out) { putTag(out, "Item", item.save()); out.putInt("Age", age); out.putInt("PickupDelay", pickupDelay); }
    @Override protected void readAdditionalSaveData(ValueInput in) {
        item = readTag(in, "Item").map(ItemStack::parse).orElse(ItemStack.EMPTY);
        age = in.getIntOr("Age", 0); pickupDelay = in.getIntOr("PickupDelay", 0);
    }
}
