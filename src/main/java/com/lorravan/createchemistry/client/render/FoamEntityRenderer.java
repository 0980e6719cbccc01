/*
 * Renderer for FoamEntity whose render override is empty, so no geometry is drawn; it still
 * supplies a texture location.
 */
package com.lorravan.createchemistry.client.render;

import com.lorravan.createchemistry.content.effects.FoamEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class FoamEntityRenderer extends EntityRenderer<FoamEntity> {

    public FoamEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(FoamEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    @Override
    public ResourceLocation m_5478_(FoamEntity entity) {
        // A new ResourceLocation is built on every call, pointing at the white wool block texture
        // in the default namespace.
        return new ResourceLocation("textures/block/white_wool.png");
    }
}
