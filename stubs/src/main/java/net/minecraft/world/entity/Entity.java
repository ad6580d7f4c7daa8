// Stand-in for the game's Entity: position, motion with gravity and block collision, rotation, bounding box, fire and freeze, persistence.
package net.minecraft.world.entity;

import com.google.gson.JsonParser;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    protected Level level;
    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, noGravity, removed, shiftKeyDown;
    public boolean horizontalCollision, hurtMarked;
    public int tickCount;
    public double fallDistance;
    private int remainingFireTicks, ticksFrozen;
    private CompoundTag persistentData;
    protected final RandomSource random = RandomSource.create();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); motion = Vec3.ZERO; fallDistance = 0; }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = r; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    /**
     * Always 85% of the height here; the game lets a type set its own eye height, so a standing
     * player's eyes sit at 1.62, not 1.53.
     */
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public Vec3 getLookAngle() {
        double p = Math.toRadians(xRot), yw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }
    public double distanceToSqr(Entity e) { return position().distanceToSqr(e.position()); }
    public Vec3 getDeltaMovement() { return motion; }
    public void setDeltaMovement(Vec3 v) { motion = v; }
    public void setDeltaMovement(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public boolean onGround() { return onGround; }
    public void setNoGravity(boolean b) { noGravity = b; }
    public void resetFallDistance() { fallDistance = 0; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    public boolean isInWater() { return !level.getFluidState(blockPosition()).isEmpty(); }
    public boolean isInWaterOrSwimmable() { return isInWater(); }
    public boolean isInWaterOrRain() { return isInWater() || level.isRaining() && level.canSeeSky(blockPosition()); }
    public void igniteForSeconds(float s) { remainingFireTicks = Math.max(remainingFireTicks, (int) (s * 20)); }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int t) { ticksFrozen = t; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    /** Kills: living entities take generic_kill damage, others are removed. */
    public void kill(ServerLevel level) { discard(); }
    public CompoundTag getPersistentData() { return persistentData == null ? persistentData = new CompoundTag() : persistentData; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public void tick() {
        tickCount++;
        baseTick();
        if (!removed) move();
    }
    /** Fire, freezing and the blocks the entity stands in. */
    protected void baseTick() {
        if (!(level instanceof ServerLevel sl)) return;
        if (remainingFireTicks > 0) {
            if (isInWaterOrRain()) remainingFireTicks = 0;
            else if (remainingFireTicks-- % 20 == 0) hurtServer(sl, sl.damageSources().onFire(), 1.0F);
        }
        if (ticksFrozen > 0) {
            if (ticksFrozen >= 140 && tickCount % 40 == 0) hurtServer(sl, sl.damageSources().freeze(), 1.0F);
            ticksFrozen = Math.max(0, ticksFrozen - 2);
        }
        for (BlockPos p : blocksIn(getBoundingBox())) level.getBlockState(p).entityInside(level, p, this, InsideBlockEffectApplier.NOOP);
    }
    /** Gravity, collision with blocks that block motion (axis by axis), ground, drag and fall damage. */
    protected void move() {
        boolean water = isInWater();
        // Every entity falls here at 0.08 per tick (0.02 in water) with living-entity drag; in the
        // game other kinds use their own, items falling at 0.04.
        Vec3 m = noGravity ? motion : motion.add(0, water ? -0.02 : -0.08, 0);
        double dy = sweep(0, m.y, 0), dx = sweep(m.x, 0, 0), dz = sweep(0, 0, m.z);
        boolean cx = Math.abs(dx - m.x) > 1e-6, cy = Math.abs(dy - m.y) > 1e-6, cz = Math.abs(dz - m.z) > 1e-6, landed = m.y < 0 && cy;
        horizontalCollision = cx || cz;
        if (landed && fallDistance > 3 && level instanceof ServerLevel sl) hurtServer(sl, sl.damageSources().fall(), (float) Math.ceil(fallDistance - 3));
        onGround = landed;
        fallDistance = onGround || water ? 0 : dy < 0 ? fallDistance - dy : fallDistance;
        // Ground drag ignores the block's friction, so ice slows an entity as much as stone here,
        // unlike the game.
        double f = water ? 0.8 : onGround ? 0.546 : 0.91;
        motion = new Vec3(cx ? 0 : m.x * f, cy ? 0 : m.y * (water ? 0.8 : 0.98), cz ? 0 : m.z * f);
    }
    private double sweep(double mx, double my, double mz) {
        double d = mx + my + mz;
        if (d == 0) return 0;
        double done = 0, step = Math.signum(d) * Math.min(0.25, Math.abs(d));
        while (Math.abs(step) > 1e-3 && Math.abs(done) < Math.abs(d)) {
            double s = Math.abs(done + step) > Math.abs(d) ? d - done : step;
            if (collides(getBoundingBox().move(mx != 0 ? s : 0, my != 0 ? s : 0, mz != 0 ? s : 0))) { step /= 2; continue; }
            setPos(x + (mx != 0 ? s : 0), y + (my != 0 ? s : 0), z + (mz != 0 ? s : 0));
            done += s;
        }
        return done;
    }
    protected boolean collides(AABB b) {
        // Any block that blocks motion counts as a full cube here and there is no step-up; the
        // game collides with each block's own shape, so slabs and stairs behave differently.
        for (BlockPos p : blocksIn(b)) if (level.getBlockState(p).blocksMotion()) return true;
        return false;
    }
    /** The block positions a box overlaps. */
    private static List<BlockPos> blocksIn(AABB b) {
        List<BlockPos> out = new ArrayList<>();
        for (int bx = (int) Math.floor(b.minX); bx <= (int) Math.floor(b.maxX - 1e-7); bx++)
            for (int by = (int) Math.floor(b.minY); by <= (int) Math.floor(b.maxY - 1e-7); by++)
                for (int bz = (int) Math.floor(b.minZ); bz <= (int) Math.floor(b.maxZ - 1e-7); bz++) out.add(new BlockPos(bx, by, bz));
        return out;
    }

    /** Writes the entity with its type id, position, motion, rotation, counters and persistent data. */
    public void save(ValueOutput out) {
        // Keys and layout differ from the game's entity data, which stores Pos, Motion and
        // Rotation lists and the UUID as four ints, so saves here are not interchangeable.
        out.putString("id", Registry.of(Registries.ENTITY_TYPE).getKey(type).toString());
        out.putString("UUID", uuid.toString());
        out.putDouble("X", x); out.putDouble("Y", y); out.putDouble("Z", z);
        out.putDouble("MX", motion.x); out.putDouble("MY", motion.y); out.putDouble("MZ", motion.z);
        out.putFloat("Yaw", yRot); out.putFloat("Pitch", xRot);
        out.putInt("Fire", remainingFireTicks); out.putInt("Frozen", ticksFrozen);
        out.putBoolean("NoGravity", noGravity); out.putDouble("FallDistance", fallDistance);
        if (persistentData != null) putTag(out, "ForgeData", persistentData);
        addAdditionalSaveData(out);
    }
    public void load(ValueInput in) {
        in.getString("UUID").ifPresent(u -> uuid = UUID.fromString(u));
        setPos(in.getDoubleOr("X", 0), in.getDoubleOr("Y", 0), in.getDoubleOr("Z", 0));
        motion = new Vec3(in.getDoubleOr("MX", 0), in.getDoubleOr("MY", 0), in.getDoubleOr("MZ", 0));
        yRot = in.getFloatOr("Yaw", 0); xRot = in.getFloatOr("Pitch", 0);
        remainingFireTicks = in.getIntOr("Fire", 0); ticksFrozen = in.getIntOr("Frozen", 0);
        noGravity = in.getBooleanOr("NoGravity", false); fallDistance = in.getDoubleOr("FallDistance", 0);
        readTag(in, "ForgeData").ifPresent(t -> persistentData = t);
        readAdditionalSaveData(in);
    }
    protected void addAdditionalSaveData(ValueOutput out) {}
    /** Compound tags (persistent data, stacks) are kept as their JSON text. */
    protected static void putTag(ValueOutput out, String key, CompoundTag tag) { out.putString(key, NbtJson.toJson(tag).toString()); }
    protected static Optional<CompoundTag> readTag(ValueInput in, String key) {
        return in.getString(key).map(s -> NbtJson.fromJson(JsonParser.parseString(s))).filter(CompoundTag.class::isInstance).map(CompoundTag.class::cast);
    }
    protected void readAdditionalSaveData(ValueInput in) {}
}
