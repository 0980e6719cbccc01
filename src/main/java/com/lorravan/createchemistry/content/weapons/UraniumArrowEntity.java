/*
 * Uranium arrow projectile. On hitting a living entity it applies four timed effects to it. On the
 * server it also registers a radiation zone at the struck entity's block position, stamped with
 * the level's current time, and bursts particles at the arrow. On the client it leaves a particle
 * trail each tick while in flight.
 */
package com.lorravan.createchemistry.content.weapons;

import com.lorravan.createchemistry.RadiationHandler;
import com.lorravan.createchemistry.registry.CCEntities;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class UraniumArrowEntity extends AbstractArrow {

    /**
     * Takes only a type and level; arrows built here keep the base value that the shooter
     * constructor replaces with 3.5.
     */
    public UraniumArrowEntity(EntityType<? extends UraniumArrowEntity> type, Level level) {
        super(type, level);
    }

    public UraniumArrowEntity(Level level, LivingEntity shooter) {
        super(CCEntities.URANIUM_ARROW.get(), shooter, level);
        this.m_36781_(3.5); // Stronger than ordinary arrow
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // The base hit handling runs before any radiation effects are added.
        super.m_5790_(result);
        
        // Targets that are not living skip the effects but still get a zone and particles below.
        if (result.m_82443_() instanceof LivingEntity target) {
            // Main effect: radiation
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
            // At 20 ticks a second these last 15, 20 and 10 seconds.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 400, 0));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
        }
        
        // Create radiation zone at impact point (if server)
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // The zone is placed at the struck entity's position, not the arrow's.
            RadiationHandler.addRadiationZone(serverLevel, result.m_82443_().m_20183_(), serverLevel.m_46467_());
            
            // Radiation particles
            serverLevel.m_8767_(ParticleTypes.f_123763_, 
                this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 
                15, 0.5, 0.5, 0.5, 0.02);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Particle trail while in flight
        if (this.m_9236_().f_46443_ && !this.f_36703_) {
            // Client-side only, with zero velocity, so the trail particles stay where the arrow
            // passed.
            this.m_9236_().m_7106_(ParticleTypes.f_123763_, 
                this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                0, 0, 0);
        }
    }

    @Override
    protected ItemStack m_7941_() {
        // Builds a new single uranium-arrow stack on each call.
        return new ItemStack(CCItems.URANIUM_ARROW.get());
    }
}
