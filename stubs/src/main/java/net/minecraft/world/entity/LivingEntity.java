// Stand-in for the game's LivingEntity: health, attributes, effects, equipment, damage with invulnerability, knockback, death with drops, experience and kill credit.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, Double> attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, lastHurt;
    public int invulnerableTime, deathTime;
    public boolean swinging;
    private int swingTime;
    protected boolean dead;
    private LivingEntity lastHurtByMob;
    protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime, lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.getSupplier(type);
        attributes = (s != null ? s : AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED, 0.1).build()).createBaseValues();
        health = getMaxHealth();
    }
    /** Base value plus what speed, slowness, strength and weakness add. */
    public double getAttributeValue(Holder<Attribute> a) {
        double v = attributes.getOrDefault(a, a.value().defaultValue());
        if (a == Attributes.MOVEMENT_SPEED) v *= 1 + 0.2 * level(MobEffects.SPEED) - 0.15 * level(MobEffects.SLOWNESS);
        if (a == Attributes.ATTACK_DAMAGE) v += 3 * level(MobEffects.STRENGTH) - 4 * level(MobEffects.WEAKNESS);
        return Math.max(0, v);
    }
    private int level(Holder<MobEffect> e) { MobEffectInstance i = effects.get(e); return i == null ? 0 : i.getAmplifier() + 1; }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    @Override public void kill(ServerLevel level) { hurtServer(level, level.damageSources().genericKill(), Float.MAX_VALUE); }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }

    public boolean addEffect(MobEffectInstance e) { return addEffect(e, null); }
    /** Keeps the stronger effect; at the same amplifier the longer one. */
    public boolean addEffect(MobEffectInstance e, Entity source) {
        MobEffectInstance old = effects.get(e.getEffect());
        if (old != null && (old.getAmplifier() > e.getAmplifier() || old.getAmplifier() == e.getAmplifier() && old.getDuration() >= e.getDuration())) return false;
        effects.put(e.getEffect(), e);
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> e) { return effects.containsKey(e); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void swing(InteractionHand hand) { swinging = true; swingTime = 0; }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    /** Armour attribute plus the defense of worn armour pieces. */
    public int getArmorValue() {
        double a = getAttributeValue(Attributes.ARMOR);
        for (EquipmentSlot s : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            var p = getItemBySlot(s).getItem().properties();
            if (p.armorMaterial() != null) a += p.armorMaterial().defense().getOrDefault(p.armorType(), 0);
        }
        return (int) a;
    }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    /** The player who hit it in the last 100 ticks, else the last mob that hurt it. */
    public LivingEntity getKillCredit() { return lastHurtByPlayer != null && lastHurtByPlayerTime > 0 ? lastHurtByPlayer : lastHurtByMob; }
    protected boolean isInvulnerableTo(DamageSource source) { return false; }

    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || isInvulnerableTo(source) || source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) return false;
        if (invulnerableTime > 10 && !source.is(DamageTypes.GENERIC_KILL)) {
            if (amount <= lastHurt) return false;
            float d = amount - lastHurt;
            lastHurt = amount;
            amount = d;
        } else { lastHurt = amount; invulnerableTime = 20; }
        if (!source.is(DamageTypes.GENERIC_KILL)) {
            // Armour here takes off a flat 4% per point, up to 20 points; the game's formula also
            // uses armour toughness and lets heavy hits get partly through the armour.
            if (!source.is(DamageTypes.MAGIC)) amount *= 1 - Math.min(20, getArmorValue()) / 25.0F;
            amount *= Math.max(0, 1 - 0.2F * level(MobEffects.RESISTANCE));
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity l && l != this) { lastHurtByMob = l; lastHurtByMobTimestamp = tickCount; }
        if (attacker instanceof Player p) { lastHurtByPlayer = p; lastHurtByPlayerTime = 100; }
        if (source.getDirectEntity() != null) knockback(0.4, source.getDirectEntity().getX() - getX(), source.getDirectEntity().getZ() - getZ());
        setHealth(health - amount);
        playSound(getHurtSound(source));
        if (health <= 0) die(source);
        return true;
    }
    /** Pushes away from (dx, dz), less by knockback resistance. */
    public void knockback(double strength, double dx, double dz) {
        strength *= 1 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        Vec3 d = new Vec3(dx, 0, dz).normalize().scale(strength), m = getDeltaMovement();
        setDeltaMovement(m.x / 2 - d.x, onGround() ? Math.min(0.4, m.y / 2 + strength) : m.y, m.z / 2 - d.z);
        hurtMarked = true;
    }
    /** Posts LivingDeathEvent, then LivingDropsEvent and LivingExperienceDropEvent, and spawns what they hold. */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        LivingDeathEvent.BUS.post(new LivingDeathEvent(this, source));
        playSound(getDeathSound());
        if (!(level() instanceof ServerLevel sl)) return;
        List<ItemEntity> drops = new ArrayList<>();
        // Only what dropCustomDeathLoot adds is dropped here; the game also rolls the entity
        // type's loot table.
        dropCustomDeathLoot(sl, drops);
        LivingDropsEvent.BUS.post(new LivingDropsEvent(this, source, drops));
        drops.forEach(sl::addFreshEntity);
        LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, getExperienceReward(sl, source.getEntity()));
        LivingExperienceDropEvent.BUS.post(xp);
        // The game splits dropped experience over several orbs; this stub spawns a single orb
        // holding all of it.
        if (xp.getDroppedExperience() > 0) sl.addFreshEntity(new ExperienceOrb(sl, getX(), getY() + 0.3, getZ(), xp.getDroppedExperience()));
    }
    protected void dropCustomDeathLoot(ServerLevel level, List<ItemEntity> drops) {}
    protected int getExperienceReward(ServerLevel level, Entity killer) { return 0; }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    /**
     * Always uses the hostile sound source at volume and pitch 1; the game uses the entity's own
     * sound source and volume and a randomly varied pitch.
     */
    protected void playSound(SoundEvent sound) { if (sound != null) level().playSound(null, blockPosition(), sound, SoundSource.HOSTILE, 1.0F, 1.0F); }

    /** True when no motion-blocking block lies on the line between the eyes. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 a = getEyePosition(), d = other.getEyePosition().subtract(a);
        double len = Math.sqrt(d.lengthSqr());
        if (len > 128) return false;
        for (double t = 0; t < len; t += 0.2)
            if (level().getBlockState(BlockPos.containing(a.x + d.x * t / len, a.y + d.y * t / len, a.z + d.z * t / len)).blocksMotion()) return false;
        return true;
    }
    /** Moves to the column at (x, z), falling to the first ground within 16 blocks below y, if the body fits there. */
    public boolean randomTeleport(double x, double y, double z, boolean particles) {
        BlockPos p = BlockPos.containing(x, y, z);
        // The game keeps stepping down toward the bottom of the world and shows teleport particles
        // when asked; this stub stops after 16 blocks and ignores the particles flag.
        for (int i = 0; i < 16 && !level().getBlockState(p.below()).blocksMotion(); i++) p = p.below();
        if (!level().getBlockState(p.below()).blocksMotion() || !level().getFluidState(p).isEmpty()
                || collides(getBoundingBox().move(x - getX(), p.getY() - getY(), z - getZ()))) return false;
        setPos(x, p.getY(), z);
        setDeltaMovement(Vec3.ZERO);
        return true;
    }

    @Override protected void baseTick() {
        super.baseTick();
        if (dead) { if (++deathTime >= 20) discard(); return; }
        if (invulnerableTime > 0) invulnerableTime--;
        if (swinging && ++swingTime >= 6) swinging = false;
        // The game also forgets lastHurtByMob once that mob dies or 100 ticks after its hit; here
        // it is kept until replaced, so getKillCredit can name an old attacker.
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) lastHurtByPlayer = null;
        tickEffects();
        if (level() instanceof ServerLevel sl && isAlive()) serverAiStep(sl);
    }
    protected void serverAiStep(ServerLevel level) {}
    private void tickEffects() {
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) if (!it.next().tick()) it.remove();
        if (!(level() instanceof ServerLevel sl)) return;
        int poison = level(MobEffects.POISON), regen = level(MobEffects.REGENERATION), lev = level(MobEffects.LEVITATION);
        if (poison > 0 && tickCount % Math.max(1, 25 >> (poison - 1)) == 0 && health > 1) hurtServer(sl, sl.damageSources().magic(), 1.0F);
        if (regen > 0 && tickCount % Math.max(1, 50 >> (regen - 1)) == 0) heal(1.0F);
        Vec3 m = getDeltaMovement();
        if (lev > 0) setDeltaMovement(m.x, m.y + (0.05 * lev - m.y) * 0.2 + 0.08, m.z);
        else if (hasEffect(MobEffects.SLOW_FALLING) && m.y < 0) { setDeltaMovement(m.x, Math.max(m.y, -0.05) + 0.07, m.z); resetFallDistance(); }
    }

    /**
     * Only health is saved; the game also stores effects, attributes and hurt and death timers,
     * which here reset on reload.
     */
    @Override protected void addAdditionalSaveData(ValueOutput out) {
        out.putFloat("Health", health);
    }
    @Override protected void readAdditionalSaveData(ValueInput in) { health = in.getFloatOr("Health", health); }
}
