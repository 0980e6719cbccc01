/*
 * Connects the electric motor block to ElectricMotorBlockEntity. It creates the entity for its
 * position, routes a player's use to it, reads the entity's redstone output when the signal is
 * queried, and attaches the entity's static tick. The block keeps no state of its own; speed and
 * output live in the block entity at the same position.
 */
package com.lorravan.createchemistry.content.electricity;

import com.lorravan.createchemistry.registry.CCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Electric motor block. A sneaking use cycles the speed before the info is shown; any other use
 * only shows it. While running it gives the motor's redstone output.
 */
public class ElectricMotorBlock extends BaseEntityBlock {

    public ElectricMotorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock renders invisibly by default, so returning MODEL makes the block's model
        // draw.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ElectricMotorBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server side acts, and only when the entity at pos really is a motor.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof ElectricMotorBlockEntity motor) {
            // Cycling comes before showInfo, so the info the player sees already reflects the new
            // speed.
            if (player.m_6144_()) {
                motor.cycleSpeed();
            }
            motor.showInfo(player);
        }
        // Built from the same side flag as the check above, so the client and the server return
        // different results for one use.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        // True for every state, with no look at the block entity.
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The direction is ignored, so every side reports the same value; with no motor entity at
        // pos the answer is 0.
        if (level.m_7702_(pos) instanceof ElectricMotorBlockEntity motor) {
            return motor.getRedstoneOutput();
        }
        return 0;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Binds the motor's static tick to the registered ELECTRIC_MOTOR type, which the requested
        // type is matched against.
        return m_152132_(type, CCBlockEntities.ELECTRIC_MOTOR.get(), ElectricMotorBlockEntity::tick);
    }
}
