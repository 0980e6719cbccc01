/*
 * Bundles one input stack, its output stacks and a description, set once in a constructor and
 * handed back unchanged by the getters; the two-argument constructor passes an empty description.
 */
package com.lorravan.createchemistry.compat.jei.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Data holder for a one-input machine recipe display in JEI (electrolyzer, centrifuge, distiller).
 */
public class MachineJEIRecipe {

    private final ItemStack input;
    private final List<ItemStack> outputs;
    private final String description;

    public MachineJEIRecipe(ItemStack input, List<ItemStack> outputs, String description) {
        this.input = input;
        // Keeps the caller's list itself rather than a copy, so changes made to it after
        // construction show through getOutputs.
        this.outputs = outputs;
        this.description = description;
    }

    public MachineJEIRecipe(ItemStack input, List<ItemStack> outputs) {
        this(input, outputs, "");
    }

    public ItemStack getInput() {
        return input;
    }

    public List<ItemStack> getOutputs() {
        return outputs;
    }

    public String getDescription() {
        return description;
    }
}
