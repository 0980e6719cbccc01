/*
 * Connects the centrifuge block to CentrifugeBlockEntity. It creates the entity for its position,
 * forwards a player's use to the entity on the server, and binds the entity's static tick to the
 * registered centrifuge type. All machine state lives in the block entity, not in this block.
 */
package com.lorravan.createchemistry.content.machines.centrifuge;

import com.lorravan.createchemistry.registry.CCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
 * Centrifuge block. Use on the server hands the player to the block entity, which ticks through
 * the centrifuge block entity type.
 */
public class CentrifugeBlock extends BaseEntityBlock {

    public CentrifugeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Needed because BaseEntityBlock's default render shape is invisible.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CentrifugeBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client calls skip the entity entirely; if the entity at pos is missing or of another
        // class, nothing happens either.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof CentrifugeBlockEntity centrifuge) {
            centrifuge.onPlayerInteract(player);
        }
        // The result depends only on the side flag, not on whether onPlayerInteract did anything.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticking is tied to the registered CENTRIFUGE type, which is matched against the type
        // asked for.
        return m_152132_(type, CCBlockEntities.CENTRIFUGE.get(), CentrifugeBlockEntity::tick);
    }
}
