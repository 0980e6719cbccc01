// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps position, motion, fire ticks and a removed flag in plain fields, and saves and loads them
 * by its own simple rules instead of the game's full entity logic.
 */
public abstract class Entity {
    public enum MovementEmission { NONE, SOUNDS, EVENTS, ALL }

    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.create();
    public boolean f_19794_;
    public boolean f_19850_;
    public double f_19854_, f_19855_, f_19856_;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean removed;
    private int remainingFireTicks;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public DamageSources m_269291_() { return level.damageSources(); }
    public DamageSources damageSources() { return m_269291_(); }

    // ---- position and motion ----
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return m_20185_(); }
    public double getY() { return m_20186_(); }
    public double getZ() { return m_20189_(); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 position() { return m_20182_(); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }
    public void setOldPos() { f_19854_ = x; f_19855_ = y; f_19856_ = z; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double dx, double dy, double dz) { m_20256_(new Vec3(dx, dy, dz)); }
    public boolean m_20096_() { return onGround; }
    public boolean m_20068_() { return false; }
    public AABB getBoundingBox() {
        float w = type.getWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    /** Adds the motion; stops on a solid block below and sets on-ground. */
    public void m_6478_(MoverType mover, Vec3 motion) {
        // Unlike the game, which resolves collisions against block shapes on every axis, this
        // checks only the single block at the destination, and only while not moving up.
        double nx = x + motion.x, ny = y + motion.y, nz = z + motion.z;
        onGround = false;
        if (motion.y <= 0 && level.m_8055_(BlockPos.m_274561_(nx, ny, nz)).m_60734_().isSolid()) {
            ny = Math.floor(ny) + 1;
            onGround = true;
        }
        m_6034_(nx, ny, nz);
    }

    // ---- water and fire ----
    public boolean isInWater() {
        // Reads the fluid at the current block directly, whereas the game's isInWater returns
        // state it updates once per tick from fluid heights.
        var fluid = level.m_6425_(m_20183_());
        return fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76192_);
    }
    public boolean m_20070_() { return isInWater() || level.m_46758_(m_20183_()); }
    public boolean m_20073_() { return isInWater(); }
    /**
     * No fire protection is applied here, unlike the game, which shortens burning for living
     * entities.
     */
    public void setSecondsOnFire(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public boolean m_6060_() { return remainingFireTicks > 0; }

    // ---- life ----
    public void m_8119_() {
        // Counting down fire is all a tick does here; nothing deals fire damage.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }
    public boolean m_213877_() { return removed; }
    public boolean isRemoved() { return m_213877_(); }
    public void m_146870_() { removed = true; }
    public void discard() { m_146870_(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }

    protected MovementEmission m_142319_() { return MovementEmission.ALL; }
    public boolean m_6087_() { return false; }
    protected float m_6380_(Pose pose, EntityDimensions dimensions) { return dimensions.height * 0.85f; }
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    // ---- save and load ----
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The keys differ from the game, which saves a "Pos" list and a "UUID" int array; load
        // reads back only these keys.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putLong("UUIDMost", uuid.getMostSignificantBits());
        tag.putLong("UUIDLeast", uuid.getLeastSignificantBits());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        uuid = new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast"));
        m_7378_(tag);
    }
}
