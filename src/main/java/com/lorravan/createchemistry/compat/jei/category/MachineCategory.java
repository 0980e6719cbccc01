/*
 * Holds the layout shared by the centrifuge, distiller and electrolyzer categories. Each subclass
 * passes its recipe type, title key and machine block once to the constructor, and this class
 * keeps them in final fields that the JEI getters return. setRecipe places one input slot and a
 * row of output slots, and draw adds the recipe's description under them.
 */
package com.lorravan.createchemistry.compat.jei.category;

import com.lorravan.createchemistry.compat.jei.recipe.MachineJEIRecipe;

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
import net.minecraft.world.level.block.Block;

/**
 * Shared layout of the one-input machines: the input on the left, the outputs in a row on the
 * right, and the note underneath when there is one.
 */
public abstract class MachineCategory implements IRecipeCategory<MachineJEIRecipe> {

    /**
     * Background size in pixels; the output positions and the note at y=36 are laid out inside it.
     */
    private static final int WIDTH = 160;
    private static final int HEIGHT = 50;

    private final RecipeType<MachineJEIRecipe> type;
    private final String titleKey;
    private final IDrawable background;
    private final IDrawable icon;

    /**
     * Background and icon are built once here and reused for every recipe this category displays.
     */
    protected MachineCategory(IGuiHelper guiHelper, RecipeType<MachineJEIRecipe> type, String titleKey, Block machine) {
        this.type = type;
        this.titleKey = titleKey;
        this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(machine));
    }

    @Override
    public RecipeType<MachineJEIRecipe> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        // The title is rebuilt from titleKey on each call; nothing is cached.
        return Component.m_237115_(titleKey);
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
    public void setRecipe(IRecipeLayoutBuilder builder, MachineJEIRecipe recipe, IFocusGroup focuses) {
        // One fixed input slot at (10,10), whatever the recipe.
        builder.addSlot(RecipeIngredientRole.INPUT, 10, 10).addItemStack(recipe.getInput());
        for (int i = 0; i < recipe.getOutputs().size(); i++) {
            // Outputs step 20 pixels from x=80: four outputs land at 80, 100, 120 and 140, the
            // last still inside the 160-pixel width.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 80 + i * 20, 10).addItemStack(recipe.getOutputs().get(i));
        }
    }

    @Override
    public void draw(MachineJEIRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // An empty note draws nothing.
        if (!recipe.getDescription().isEmpty()) {
            // Drawn at x=0, y=36, below the slot row at y=10, without a text shadow.
            guiGraphics.drawString(Minecraft.getInstance().font, recipe.getDescription(), 0, 36, 0xFF808080, false);
        }
    }
}
