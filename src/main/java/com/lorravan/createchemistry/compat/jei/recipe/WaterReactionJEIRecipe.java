/*
 * Carries one water reaction display entry: the reacting element stack, the stacks it yields, a
 * float explosion power and a description. Values are fixed at construction, and each getter
 * returns the stored reference or value unchanged. Nothing here checks them, so null lists or a
 * negative power pass through as given.
 */
package com.lorravan.createchemistry.compat.jei.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Data holder for water reaction display in JEI.
 */
public class WaterReactionJEIRecipe {

    private final ItemStack element;
    private final List<ItemStack> outputs;
    private final float explosionPower;
    private final String description;

    public WaterReactionJEIRecipe(
            ItemStack element,
            List<ItemStack> outputs,
            float explosionPower,
            String description
    ) {
        this.element = element;
        this.outputs = outputs;
        this.explosionPower = explosionPower;
        this.description = description;
    }

    public ItemStack getElement() {
        return element;
    }

    public List<ItemStack> getOutputs() {
        return outputs;
    }

    public float getExplosionPower() {
        return explosionPower;
    }

    public String getDescription() {
        return description;
    }
}
