package com.lorravan.createchemistry.content.effects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

/**
 * Chemical explosion effect: a block-breaking explosion with smoke particles and sound.
 */
public class ExplosionEffect {

    // ── Entry point ───────────────────────────────────────────────────────────

    /**
     * Triggers a chemical explosion centred on the given block.
     *
     * @param level      the level the explosion happens in
     * @param pos        the block position (explosion centre)
     * @param power      explosion power
     * @param causesFire whether the explosion sets fire nearby
     */
    public static void chemicalExplosion(Level level, BlockPos pos,
                                         float power, boolean causesFire) {
        // Returning here keeps the blast, particles and sound to a single run on the server. Every
        // position below adds 0.5 on each axis to aim at the block centre.
        if (level.f_46443_) return;   // all explosion logic runs on server only

        // ── Explosion ──────────────────────────────────────────────────────────
        level.m_255391_(
                null,                          // no entity source
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                power,
                causesFire,
                Level.ExplosionInteraction.BLOCK
        );

        // ── Smoke particles ────────────────────────────────────────────────────
        if (level instanceof ServerLevel serverLevel) {
            // Wide burst: 40 particles one block above centre, spread 1.0 on each axis, speed
            // 0.15.
            serverLevel.m_8767_(
                    ParticleTypes.f_123744_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                    40,
                    1.0, 1.0, 1.0, 0.15
            );
            // Narrower, slower column: 25 particles two blocks up, spread 0.5 sideways and 1.0
            // vertically.
            serverLevel.m_8767_(
                    ParticleTypes.f_123755_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 2.0, pos.m_123343_() + 0.5,
                    25,
                    0.5, 1.0, 0.5, 0.05
            );
        }

        // ── Sound ──────────────────────────────────────────────────────────────
        level.m_5594_(null, pos,
                SoundEvents.f_11913_, SoundSource.BLOCKS,
                4.0f, 0.8f);
    }
}
