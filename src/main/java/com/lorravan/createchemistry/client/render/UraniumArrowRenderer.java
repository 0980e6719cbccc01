/*
 * Draws UraniumArrowEntity with the standard ArrowRenderer and changes only the texture, which is
 * the plain arrow texture from the minecraft namespace.
 */
package com.lorravan.createchemistry.client.render;

import com.lorravan.createchemistry.content.weapons.UraniumArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class UraniumArrowRenderer extends ArrowRenderer<UraniumArrowEntity> {

    /**
     * Built once and returned for every arrow, so every call to m_5478_ shares this instance.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "minecraft", "textures/entity/projectiles/arrow.png");

    public UraniumArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(UraniumArrowEntity entity) {
        return TEXTURE;
    }
}
