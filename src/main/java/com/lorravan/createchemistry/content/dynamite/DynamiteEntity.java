/*
 * Defines a thrown dynamite entity that falls, bounces, counts down a fuse and, on the server,
 * hands its type to DynamiteExplosion when the fuse runs out. Fuse ticks and the type ordinal live
 * in synced entity data, so client and server both see the countdown, and the client spawns a
 * particle each tick while it burns. The fuse and type are written to and read from save data. The
 * owner is kept only in a field and is not part of the saved or synced data.
 */
package com.lorravan.createchemistry.content.dynamite;

import com.lorravan.createchemistry.registry.CCEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DynamiteEntity extends Entity {

    /**
     * Both accessors hold plain integers: the remaining fuse in ticks and the ordinal of a
     * DynamiteType.
     */
    private static final EntityDataAccessor<Integer> DATA_FUSE_ID =
        SynchedEntityData.m_135353_(DynamiteEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID =
        SynchedEntityData.m_135353_(DynamiteEntity.class, EntityDataSerializers.f_135028_);

    @Nullable
    private LivingEntity owner;

    public DynamiteEntity(EntityType<? extends DynamiteEntity> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }

    public DynamiteEntity(Level level, double x, double y, double z,
                          @Nullable LivingEntity owner, DynamiteType dynamiteType) {
        // Reuses the registry constructor so the entity type and base setup match those of loaded
        // entities.
        this(CCEntities.DYNAMITE.get(), level);
        m_6034_(x, y, z);
        // Picks a random horizontal heading: the entity gets a small 0.02 sideways push along it
        // and a 0.2 upward kick, so it pops up and drifts slightly.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        m_20334_(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
        setFuse(dynamiteType.getFuseTime());
        setDynamiteType(dynamiteType);
        // Setting the previous position to the spawn point keeps the first frame from
        // interpolating from a stale position.
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.owner = owner;
    }

    @Override
    protected void m_8097_() {
        // Defaults apply until the constructor or loaded data overwrite them: an 80-tick fuse and
        // ordinal 0, which is SODIUM.
        this.f_19804_.m_135372_(DATA_FUSE_ID, 80);
        this.f_19804_.m_135372_(DATA_TYPE_ID, 0);
    }

    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    @Override
    public void m_8119_() {
        // Per tick: gravity of 0.04, move, 0.98 drag, then on the ground horizontal speed is cut
        // to 70% and vertical speed flips at half strength, so a fall of -0.4 bounces back up at
        // 0.2.
        if (!m_20068_()) {
            m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        }
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.98));
        if (m_20096_()) {
            m_20256_(m_20184_().m_82542_(0.7, -0.5, 0.7));
        }

        int fuse = getFuse() - 1;
        setFuse(fuse);
        // The entity is discarded on both sides, but only the server runs the explosion; a fuse
        // already at or below zero when loaded explodes on the next tick.
        if (fuse <= 0) {
            m_146870_();
            if (!m_9236_().f_46443_) {
                explode();
            }
        } else {
            m_20073_();
            if (m_9236_().f_46443_) {
                m_9236_().m_7106_(ParticleTypes.f_123762_,
                    m_20185_(), m_20186_() + 0.5, m_20189_(), 0, 0, 0);
            }
        }
    }

    private void explode() {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            DynamiteType type = getDynamiteType();
            BlockPos pos = m_20183_();
            DynamiteExplosion.execute(serverLevel, pos, type);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The fuse is stored as a short, so values above 32767 would not survive a save and
        // reload.
        tag.m_128376_("Fuse", (short) getFuse());
        tag.m_128405_("DynamiteType", getDynamiteTypeId());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        setFuse(tag.m_128448_("Fuse"));
        this.f_19804_.m_135381_(DATA_TYPE_ID, tag.m_128451_("DynamiteType"));
    }

    @Nullable
    public LivingEntity getOwner() {
        return owner;
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return 0.15F;
    }

    public void setFuse(int fuse) {
        this.f_19804_.m_135381_(DATA_FUSE_ID, fuse);
    }

    public int getFuse() {
        return this.f_19804_.m_135370_(DATA_FUSE_ID);
    }

    public void setDynamiteType(DynamiteType type) {
        this.f_19804_.m_135381_(DATA_TYPE_ID, type.ordinal());
    }

    public int getDynamiteTypeId() {
        return this.f_19804_.m_135370_(DATA_TYPE_ID);
    }

    public DynamiteType getDynamiteType() {
        int id = this.f_19804_.m_135370_(DATA_TYPE_ID);
        DynamiteType[] values = DynamiteType.values();
        // Ordinals past the end are clamped to the last constant, so a stored 7 reads back as
        // URANIUM.
        return values[Math.min(id, values.length - 1)];
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
