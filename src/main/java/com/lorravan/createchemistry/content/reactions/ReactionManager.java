package com.lorravan.createchemistry.content.reactions;

import com.lorravan.createchemistry.content.elements.ElementType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

/**
 * Single entry point for element-plus-water effects; the element decides between foam only, an
 * explosion or nothing.
 */
public class ReactionManager {

    /**
     * Returns the explosion power based on the element.
     */
    public static float getExplosionPower(ElementType element) {
        // Any element other than Li, Na or K gives 0. That includes Calcium, which is handled
        // before power is used.
        return switch (element) {
            case LITHIUM -> 1.5f;  // Weakest
            case SODIUM -> 3.0f;
            case POTASSIUM -> 5.0f; // Strongest
            default -> 0.0f;
        };
    }

    /**
     * General method to trigger any water reaction.
     */
    public static void triggerWaterReaction(Level level, BlockPos pos, ElementType element) {
        // Everything below changes the world or spawns server particles, so client calls do
        // nothing.
        if (level.f_46443_) return;

        ServerLevel server = (ServerLevel) level;
        // A power of 0 makes the method return after the Calcium branch, so unlisted elements have
        // no effect at all.
        float power = getExplosionPower(element);

        // Case with Calcium (just foam, no explosion)
        if (element == ElementType.CALCIUM) {
            server.m_8767_(ParticleTypes.f_123772_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 20, 0.3, 0.3, 0.3, 0.05);
            server.m_8767_(ParticleTypes.f_123777_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 10, 0.2, 0.3, 0.2, 0.02);
            level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5f, 1.5f); // Sizzle
            return;
        }

        // Alkali metal elements: Li, Na, K
        if (power <= 0) return;

        // Destroy the "seed" (if it was a block)
        level.m_7471_(pos, false);

        // Create explosion
        level.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, power, Level.ExplosionInteraction.BLOCK);
        
        // Fire and Fizz
        server.m_8767_(ParticleTypes.f_123744_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 30, 0.5, 0.5, 0.5, 0.1);
        // Visual and sound follow the explosion at the same centre.
        server.m_8767_(ParticleTypes.f_123755_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 20, 0.3, 0.3, 0.3, 0.05);
        level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0f, 0.5f);
    }
}
