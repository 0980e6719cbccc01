/*
 * Holds the input and output stacks and a description for one chemical mixer display entry. The
 * constructor stores the given lists as they are, and the getters hand back those same references.
 */
package com.lorravan.createchemistry.compat.jei.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Data holder for a chemical mixer recipe display in JEI.
 */
public class ChemicalMixerJEIRecipe {

    private final List<ItemStack> inputs;
    private final List<ItemStack> outputs;
    private final String description;

    public ChemicalMixerJEIRecipe(
            List<ItemStack> inputs,
            List<ItemStack> outputs,
            String description
    ) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.description = description;
    }

    public ChemicalMixerJEIRecipe(List<ItemStack> inputs, List<ItemStack> outputs) {
        // The two-list form passes an empty string, so an entry built this way has a non-null
        // description.
        this(inputs, outputs, "");
    }

    public List<ItemStack> getInputs() {
        return inputs;
    }

    public List<ItemStack> getOutputs() {
        return outputs;
    }

    public String getDescription() {
        return description;
    }
}
