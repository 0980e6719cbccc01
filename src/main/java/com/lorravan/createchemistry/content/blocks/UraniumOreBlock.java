/*
 * Ore block that adds an occasional particle effect from m_214162_ and otherwise keeps the
 * behaviour of Block.
 */
package com.lorravan.createchemistry.content.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class UraniumOreBlock extends Block {

    public UraniumOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // A particle is spawned only when m_188503_(8) returns 0. It is placed at the block centre
        // plus 0.3 times an m_188583_ value on each axis, and its trailing arguments 0, 0.02, 0
        // are non-zero only on y.
        if (random.m_188503_(8) == 0) {
            double x = pos.m_123341_() + 0.5 + random.m_188583_() * 0.3;
            double y = pos.m_123342_() + 0.5 + random.m_188583_() * 0.3;
            double z = pos.m_123343_() + 0.5 + random.m_188583_() * 0.3;
            level.m_7106_(ParticleTypes.f_123763_, x, y, z, 0, 0.02, 0);
        }
    }
}
