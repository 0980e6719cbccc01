/*
 * Turns a dynamite detonation at a block position into its world effects, chosen by DynamiteType.
 * CALCIUM takes a separate smoke-bomb path with no blast. Every other type calls the
 * ChainReactionHelper save step, causes a vanilla explosion, adds type-specific particles and
 * extras, then runs the chain detonation. The smoke bomb plays an immediate burst and sounds,
 * applies effects to nearby living entities once, and schedules ten delayed smoke pulses.
 */
package com.lorravan.createchemistry.content.dynamite;

import com.lorravan.createchemistry.ChainReactionHelper;
import com.lorravan.createchemistry.RadiationHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class DynamiteExplosion {

    public static void execute(ServerLevel level, BlockPos pos, DynamiteType type) {
        // Adding 0.5 centres every effect on the block rather than its corner.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;

        // Calcium = smoke bomb, not a traditional explosion
        if (type == DynamiteType.CALCIUM) {
            executeSmokeBomb(level, pos, x, y, z);
            return;
        }

        float power = type.getPower();

        // Called before the blast and paired with detonateChain after all effects, so the
        // explosion and per-type extras fall between the two helper calls.
        ChainReactionHelper.saveNearbyReactiveItems(level, pos);

        // No source entity is passed, and block interaction is used so terrain is damaged. Power
        // ranges from 1.5 for LITHIUM to 5.0 for POTASSIUM, and fire follows the type's flag.
        level.m_255391_(null, x, y, z, power, type.causesFire(),
            Level.ExplosionInteraction.BLOCK);

        // CALCIUM has no case because it returned earlier.
        switch (type) {
            case SODIUM -> {
                level.m_8767_(ParticleTypes.f_123744_, x, y + 0.5, z, 40, 0.8, 0.8, 0.8, 0.08);
                level.m_8767_(ParticleTypes.f_123755_, x, y + 1.5, z, 25, 0.8, 0.8, 0.8, 0.04);
            }
            case POTASSIUM -> {
                level.m_8767_(ParticleTypes.f_123744_, x, y + 0.5, z, 60, 1.2, 1.2, 1.2, 0.12);
                level.m_8767_(ParticleTypes.f_123755_, x, y + 2.0, z, 40, 1.0, 1.0, 1.0, 0.06);
                level.m_8767_(ParticleTypes.f_123756_, x, y + 1.0, z, 20, 0.8, 0.8, 0.8, 0.1);
                level.m_8767_(ParticleTypes.f_123812_, x, y + 0.5, z, 3, 0.5, 0.5, 0.5, 0.0);
            }
            case LITHIUM -> {
                level.m_8767_(ParticleTypes.f_123744_, x, y + 0.5, z, 20, 0.5, 0.5, 0.5, 0.05);
                level.m_8767_(ParticleTypes.f_123762_, x, y + 1.0, z, 15, 0.5, 0.5, 0.5, 0.03);
            }
            case URANIUM -> {
                // The current game time is passed along with the position to register the zone.
                RadiationHandler.addRadiationZone(level, pos, level.m_46467_());
                level.m_8767_(ParticleTypes.f_123744_, x, y + 0.5, z, 50, 1.0, 1.0, 1.0, 0.1);
                level.m_8767_(ParticleTypes.f_123763_, x, y + 1.0, z, 40, 2.0, 2.0, 2.0, 0.05);
                level.m_8767_(ParticleTypes.f_123755_, x, y + 2.0, z, 30, 1.5, 1.5, 1.5, 0.04);
                // The radiation box reaches 10 blocks out horizontally and 5 vertically from the
                // centre, a 20 by 10 by 20 volume.
                AABB radiationArea = new AABB(x - 10, y - 5, z - 10, x + 10, y + 5, z + 10);
                for (Entity entity : level.m_45933_(null, radiationArea)) {
                    if (entity instanceof LivingEntity living) {
                        // Three effects at amplifiers 1, 2 and 2 last 200, 400 and 600 ticks, so
                        // the last one outlasts the others by a factor of three.
                        living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
                        living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 2));
                        living.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 2));
                    }
                }
                level.m_5594_(null, pos, SoundEvents.f_12563_,
                    SoundSource.BLOCKS, 1.0F, 0.5F);
            }
        }

        ChainReactionHelper.detonateChain(level);
    }

    private static void executeSmokeBomb(ServerLevel level, BlockPos pos,
                                          double x, double y, double z) {
        // Initial burst
        level.m_8767_(ParticleTypes.f_123777_, x, y + 0.5, z,
            80, 2.0, 2.0, 2.0, 0.05);
        level.m_8767_(ParticleTypes.f_123755_, x, y + 0.5, z,
            50, 2.5, 2.5, 2.5, 0.04);
        level.m_8767_(ParticleTypes.f_123796_, x, y + 1.0, z,
            40, 1.5, 1.5, 1.5, 0.04);

        level.m_5594_(null, pos, SoundEvents.f_11937_,
            SoundSource.BLOCKS, 2.0F, 0.5F);
        level.m_5594_(null, pos, SoundEvents.f_11914_,
            SoundSource.BLOCKS, 2.0F, 0.8F);

        // Delayed smoke waves, each one wider with fewer particles
        for (int i = 1; i <= 10; i++) {
            final int delay = i;
            new Thread(() -> {
                // If interrupted, that pulse is skipped without spawning anything.
                try { Thread.sleep(delay * 500L); } catch (InterruptedException e) {
                    Thread.currentThread().interrupt(); return; }

                level.m_7654_().execute(() -> {
                    int pulseCount = Math.max(5, 40 - delay * 4);
                    double spread = 2.0 + delay * 0.4;
                    level.m_8767_(ParticleTypes.f_123777_, x, y + 0.5, z,
                        pulseCount, spread, spread, spread, 0.03);
                });
            }, "cc-smoke-" + delay).start();
        }

        // Smoke effect area
        AABB smokeArea = new AABB(x - 6, y - 3, z - 6, x + 6, y + 3, z + 6);
        for (Entity entity : level.m_45933_(null, smokeArea)) {
            if (entity instanceof LivingEntity living) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 0));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
            }
        }
    }
}
