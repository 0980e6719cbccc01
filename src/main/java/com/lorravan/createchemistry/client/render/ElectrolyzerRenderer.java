/*
 * Renderer for ElectrolyzerBlockEntity whose render override is empty, so it draws nothing of its
 * own.
 */
package com.lorravan.createchemistry.client.render;

import com.lorravan.createchemistry.content.machines.electrolyzer.ElectrolyzerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ElectrolyzerRenderer implements BlockEntityRenderer<ElectrolyzerBlockEntity> {

    /**
     * The context argument is not stored; the renderer has no fields and holds no state.
     */
    public ElectrolyzerRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(ElectrolyzerBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
