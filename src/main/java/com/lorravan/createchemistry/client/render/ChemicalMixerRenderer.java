/*
 * Renderer for ChemicalMixerBlockEntity whose render override is empty, so it draws nothing of its
 * own.
 */
package com.lorravan.createchemistry.client.render;

import com.lorravan.createchemistry.content.machines.mixer.ChemicalMixerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ChemicalMixerRenderer implements BlockEntityRenderer<ChemicalMixerBlockEntity> {

    /**
     * The context argument is not stored; the renderer has no fields and holds no state.
     */
    public ChemicalMixerRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(ChemicalMixerBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
