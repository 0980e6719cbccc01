/*
 * Hands the electrolyzer's recipe type, title key and block to MachineCategory, which then places
 * its input and output slots and draws any note.
 */
package com.lorravan.createchemistry.compat.jei.category;

import com.lorravan.createchemistry.compat.jei.recipe.MachineJEIRecipe;
import com.lorravan.createchemistry.registry.CCBlocks;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;

/**
 * JEI category of the electrolyzer; its layout is the shared MachineCategory one.
 */
public class ElectrolyzerCategory extends MachineCategory {

    /**
     * The id uses the createchemistry namespace and the electrolyzer path; it is held in one
     * static field so every reference to ElectrolyzerCategory.TYPE shares it.
     */
    public static final RecipeType<MachineJEIRecipe> TYPE =
            RecipeType.create("createchemistry", "electrolyzer", MachineJEIRecipe.class);

    public ElectrolyzerCategory(IGuiHelper guiHelper) {
        super(guiHelper, TYPE, "jei.createchemistry.electrolyzer", CCBlocks.ELECTROLYZER.get());
    }
}
