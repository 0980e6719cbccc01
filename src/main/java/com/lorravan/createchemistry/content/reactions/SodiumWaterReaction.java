package com.lorravan.createchemistry.content.reactions;

import com.lorravan.createchemistry.content.elements.ElementType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class SodiumWaterReaction {

    /**
     * Executes the Element + Water reaction.
     * @param level The world.
     * @param pos The position where water/block was detected.
     * @param element The reacting metal element.
     */
    public static void execute(Level level, BlockPos pos, ElementType element) {
        // Any element is passed on unchanged; Calcium foams, Li/Na/K explode, the rest do nothing.
        ReactionManager.triggerWaterReaction(level, pos, element);
    }
}
