/*
 * Lays out chemical mixer recipes in JEI. setRecipe turns each input and output stack into a slot
 * placed by its list index, and draw adds the recipe's description under the slots when the
 * description is not empty. It implements IRecipeCategory itself because MachineCategory is fixed
 * to MachineJEIRecipe, which has a single input.
 */
package com.lorravan.createchemistry.compat.jei.category;

import com.lorravan.createchemistry.compat.jei.recipe.ChemicalMixerJEIRecipe;
import com.lorravan.createchemistry.registry.CCBlocks;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * JEI category of the chemical mixer: up to six inputs in a row, the outputs on the right and the
 * note underneath.
 */
public class ChemicalMixerCategory implements IRecipeCategory<ChemicalMixerJEIRecipe> {

    public static final RecipeType<ChemicalMixerJEIRecipe> TYPE =
            RecipeType.create("createchemistry", "chemical_mixer", ChemicalMixerJEIRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public ChemicalMixerCategory(IGuiHelper guiHelper) {
        // 170 by 50 pixels, ten wider than MachineCategory's 160; the description drawn at y=36
        // stays inside the 50-pixel height.
        this.background = guiHelper.createBlankDrawable(170, 50);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(CCBlocks.CHEMICAL_MIXER.get()));
    }

    @Override
    public RecipeType<ChemicalMixerJEIRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.createchemistry.chemical_mixer");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ChemicalMixerJEIRecipe recipe, IFocusGroup focuses) {
        // Inputs step 18 pixels from x=2, and the loop sets no cap on their count: index 0 lands
        // at x=2 and index 5 at x=92, all on the row y=10.
        for (int i = 0; i < recipe.getInputs().size(); i++) {
            builder.addSlot(RecipeIngredientRole.INPUT, 2 + i * 18, 10).addItemStack(recipe.getInputs().get(i));
        }
        // Outputs start at x=130 and also step 18, so a second output sits at x=148 on the same
        // row as the inputs.
        for (int i = 0; i < recipe.getOutputs().size(); i++) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 130 + i * 18, 10).addItemStack(recipe.getOutputs().get(i));
        }
    }

    @Override
    public void draw(ChemicalMixerJEIRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // An empty description draws nothing; otherwise the text starts at the left edge, below
        // the slot row, without a text shadow.
        if (!recipe.getDescription().isEmpty()) {
            guiGraphics.drawString(Minecraft.getInstance().font, recipe.getDescription(), 0, 36, 0xFF808080, false);
        }
    }
}
