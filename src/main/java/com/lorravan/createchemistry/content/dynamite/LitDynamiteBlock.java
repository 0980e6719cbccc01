/*
 * Spawns fuse particles just below the top centre of a block for a lit dynamite, with a slight
 * upward drift, a random extra and an optional intense particle.
 */
package com.lorravan.createchemistry.content.dynamite;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class LitDynamiteBlock {

    public static void spawnFuseParticles(Level level, BlockPos pos, RandomSource random, boolean intense) {
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.9;
        double z = pos.m_123343_() + 0.5;

        level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0, 0.02, 0);
        // Adds an extra particle on about one call in three, nudged by Gaussian noise scaled to
        // 0.05 so it jitters around the centre.
        if (random.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_123744_,
                x + random.m_188583_() * 0.05, y,
                z + random.m_188583_() * 0.05, 0, 0.01, 0);
        }
        if (intense) {
            level.m_7106_(ParticleTypes.f_123756_, x, y + 0.1, z, 0, 0, 0);
        }
    }
}
