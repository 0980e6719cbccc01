/*
 * Connects the chemical mixer block to ChemicalMixerBlockEntity. It creates the entity for its
 * position, sends a player's use to the entity's tryReaction on the server, and binds the entity's
 * static tick to the registered mixer type. Inputs and reaction state are kept by the block
 * entity, not by this block.
 */
package com.lorravan.createchemistry.content.machines.mixer;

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
 * Chemical mixer block. Use on the server hands the player to the block entity's tryReaction, and
 * the block entity ticks through the mixer block entity type.
 */
public class ChemicalMixerBlock extends BaseEntityBlock {

    public ChemicalMixerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Without this override BaseEntityBlock would render nothing, because its default shape is
        // invisible.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChemicalMixerBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server side reaches tryReaction, and only when the entity at pos is a
        // ChemicalMixerBlockEntity.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof ChemicalMixerBlockEntity mixer) {
            mixer.tryReaction(player);
        }
        // Chosen from the side flag alone, so it is the same whether tryReaction reacted or not.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Ties ChemicalMixerBlockEntity::tick to the registered CHEMICAL_MIXER type, which the
        // requested type is matched against.
        return m_152132_(type, CCBlockEntities.CHEMICAL_MIXER.get(), ChemicalMixerBlockEntity::tick);
    }
}
