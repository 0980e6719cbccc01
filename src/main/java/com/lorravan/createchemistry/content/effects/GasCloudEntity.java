/*
 * A lingering cloud that lasts 100 calls of m_8119_. When f_46443_ is set (the client side), it
 * spawns five particles per call scattered around its position. On the other side it finds every
 * LivingEntity in a box around it and applies two effects to each on every call. Only the
 * remaining lifetime is saved; radius stays at its default of 3.
 */
package com.lorravan.createchemistry.content.effects;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

// Gas cloud: shows particles on the client and applies effects to nearby living entities on the server.
public class GasCloudEntity extends Entity {
    private int lifetime = 100;
    private float radius = 3.0f;

    public GasCloudEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The countdown runs on both sides, and removal is checked only after the particle or
        // effect work, so the final call still applies effects.
        lifetime--;

        if (m_9236_().f_46443_) {
            for (int i = 0; i < 5; i++) {
                // Horizontal offsets are scaled by radius and vertical ones by 2.0, so the
                // particles spread across the cloud's width and rise above its position.
                m_9236_().m_7106_(ParticleTypes.f_123763_,
                        m_20185_() + f_19796_.m_188583_() * radius,
                        m_20186_() + f_19796_.m_188501_() * 2.0,
                        m_20189_() + f_19796_.m_188583_() * radius,
                        0, 0.02, 0);
            }
        } else {
            // The box reaches radius blocks out on each horizontal side, from 1 below to 3 above;
            // with radius 3 that is a 6×4×6 area centred on the cloud.
            AABB area = new AABB(m_20185_() - radius, m_20186_() - 1, m_20189_() - radius,
                    m_20185_() + radius, m_20186_() + 3, m_20189_() + radius);
            List<LivingEntity> entities = m_9236_().m_45976_(LivingEntity.class, area);
            for (LivingEntity entity : entities) {
                // Both effects are re-applied on every call with fixed durations (60 and 100), so
                // they stay topped up while an entity remains inside the box.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
            }
        }

        if (lifetime <= 0) m_146870_();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) { lifetime = tag.m_128451_("Lifetime"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Lifetime", lifetime); }
}
