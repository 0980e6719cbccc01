/*
 * Draws a DynamiteEntity as the default state of the dynamite block matching its DynamiteType,
 * using the block renderer taken from the context. Each frame pushes a pose, lifts it half a
 * block, grows it slightly during the last 10 ticks of the fuse, offsets it and draws the block.
 * It then pops the pose before the base render runs.
 */
package com.lorravan.createchemistry.client.render;

import com.lorravan.createchemistry.content.dynamite.DynamiteEntity;
import com.lorravan.createchemistry.content.dynamite.DynamiteType;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DynamiteEntityRenderer extends EntityRenderer<DynamiteEntity> {

    private final BlockRenderDispatcher blockRenderer;

    public DynamiteEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5f;
        this.blockRenderer = context.m_234597_();
    }

    @Override
    public void m_7392_(DynamiteEntity entity, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();

        poseStack.m_85837_(0, 0.5, 0);

        int fuse = entity.getFuse();
        // With t = fuse − partialTick + 1, below 10 blink = (1 − t/10)^4 and scale = 1 +
        // 0.3·blink. Fuse 5 gives t ≈ 6 and scale ≈ 1.008; fuse 0 with partialTick 0 gives t = 1
        // and scale ≈ 1.197. Scaling after the half-block lift centres the growth on the lifted
        // point.
        if (fuse - partialTick + 1.0f < 10.0f) {
            float blink = 1.0f - (fuse - partialTick + 1.0f) / 10.0f;
            blink = Mth.m_14036_(blink, 0.0f, 1.0f);
            blink = blink * blink;
            blink = blink * blink;
            float scale = 1.0f + blink * 0.3f;
            poseStack.m_85841_(scale, scale, scale);
        }

        // The two opposite 90 degree turns about the same axis cancel out, leaving only the middle
        // translate, applied in the turned frame.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0f));
        poseStack.m_85837_(-0.5, -0.5, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0f));

        Block block = getDynamiteBlock(entity.getDynamiteType());
        BlockState state = block.m_49966_();
        this.blockRenderer.m_110912_(state, poseStack, bufferSource, packedLight, OverlayTexture.f_118083_);

        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private Block getDynamiteBlock(DynamiteType type) {
        // A switch expression over an enum must be exhaustive, so a new DynamiteType constant
        // without a case here fails to compile.
        return switch (type) {
            case SODIUM -> CCBlocks.SODIUM_DYNAMITE.get();
            case POTASSIUM -> CCBlocks.POTASSIUM_DYNAMITE.get();
            case LITHIUM -> CCBlocks.LITHIUM_DYNAMITE.get();
            case CALCIUM -> CCBlocks.CALCIUM_DYNAMITE.get();
            case URANIUM -> CCBlocks.URANIUM_DYNAMITE.get();
        };
    }

    @Override
    public ResourceLocation m_5478_(DynamiteEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
