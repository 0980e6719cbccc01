/*
 * Supplies the centrifuge recipe type, title key and icon block to MachineCategory, which builds
 * the slots and draws the note for every MachineJEIRecipe shown here.
 */
package com.lorravan.createchemistry.compat.jei.category;

import com.lorravan.createchemistry.compat.jei.recipe.MachineJEIRecipe;
import com.lorravan.createchemistry.registry.CCBlocks;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;

/**
 * JEI category of the centrifuge; its layout is the shared MachineCategory one.
 */
public class CentrifugeCategory extends MachineCategory {

    /**
     * Static and public, so every reference to CentrifugeCategory.TYPE shares this one type
     * object.
     */
    public static final RecipeType<MachineJEIRecipe> TYPE =
            RecipeType.create("createchemistry", "centrifuge", MachineJEIRecipe.class);

    public CentrifugeCategory(IGuiHelper guiHelper) {
        super(guiHelper, TYPE, "jei.createchemistry.centrifuge", CCBlocks.CENTRIFUGE.get());
    }
}
