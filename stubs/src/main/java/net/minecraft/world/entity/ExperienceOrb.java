// Stand-in for the game's ExperienceOrb: dropped experience that the nearest player within two blocks collects.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<?> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) { this(EntityType.EXPERIENCE_ORB, level); setPos(x, y, z); this.value = value; }
    @Override public void tick() {
        super.tick();
        if (tickCount > 6000) discard();
        if (isRemoved() || level().isClientSide()) return;
        // Unlike the game, the orb never flies toward players; the first live player within two
        // blocks takes its whole value at once.
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(2), Player::isAlive)) {
            p.giveExperiencePoints(value);
            discard();
            return;
        }
    }
    @Override protected void addAdditionalSaveData(ValueOutput out) { out.putInt("Value", value); }
    @Override protected void readAdditionalSaveData(ValueInput in) { value = in.getIntOr("Value", 0); }
}
