package com.lorravan.createchemistry.content.reactions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * Server-side reaction that stacks foam upward from pos, with random spill to the sides, then
 * plays fizz particles and sounds.
 */
public class ElephantToothpasteReaction {

    /**
     * Executes the "Elephant Toothpaste" reaction: a tall column of foam quickly grows upwards.
     * @param level The world.
     * @param pos The starting position of the foam column.
     */
    public static void execute(Level level, BlockPos pos) {
        if (level.f_46443_) return; // Ensure execution only on the server

        // The cast relies on the early return above, so it only runs for the server level.
        ServerLevel serverLevel = (ServerLevel) level;

        // --- GENERATION PHASE ---
        // Foam "grows" up, creating a vertical column and side spreading
        
        // Fill the main column; the height bound is re-rolled on every step
        for (int i = 0; i < 8 + level.f_46441_.m_188503_(5); i++) {
            // The loop stops at the first i that reaches a freshly rolled bound. An occupied block
            // does not end the column; foam continues in the air above it.
            BlockPos currentPos = pos.m_6630_(i);
            
            // Only air is replaced, occupied positions are skipped
            if (level.m_8055_(currentPos).m_60795_()) {
                // Place foam
                level.m_7731_(currentPos, Blocks.f_50041_.m_49966_(), 3);
                
                // Side spreading (random chance to spawn block to the side if it's above the "ground")
                if (i > 2 && level.f_46441_.m_188501_() < 0.4f) {
                    // Side foam starts at the fourth block up (i > 2). An offset of 0,0 hits the
                    // column block just placed, which is no longer air, so nothing is added.
                    int offsetX = level.f_46441_.m_216332_(-1, 1); // -1, 0, or 1
                    int offsetZ = level.f_46441_.m_216332_(-1, 1);
                    BlockPos sidePos = currentPos.m_7918_(offsetX, 0, offsetZ);
                    
                    if (level.m_8055_(sidePos).m_60795_()) {
                        level.m_7731_(sidePos, Blocks.f_50041_.m_49966_(), 3);
                    }
                }
            }
        }

        // Add visual effects
        for (int i = 0; i < 50; i++) {
            // Particles cluster around the block centre horizontally and rise up to 5 blocks above
            // pos.
            double dx = level.f_46441_.m_188583_() * 0.3;
            double dy = level.f_46441_.m_188501_() * 5.0;
            double dz = level.f_46441_.m_188583_() * 0.3;
            
            serverLevel.m_8767_(
                ParticleTypes.f_123777_, 
                pos.m_123341_() + 0.5 + dx, 
                pos.m_123342_() + dy, 
                pos.m_123343_() + 0.5 + dz, 
                3, 
                0.1, 0.2, 0.1, 
                0.02
            );
        }

        // Loud fizzing sound
        level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 2.0f, 1.5f);
        level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, 1.5f, 2.0f); // Extra fizz layer
    }
}
