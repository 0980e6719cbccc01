/*
 * Shows water reactions in JEI. setRecipe places the element as the only input and the products as
 * outputs, and draw writes up to two text lines under them: the explosion power line when the
 * power is above zero, then the description when it is not empty. It implements IRecipeCategory
 * directly because its recipe class is WaterReactionJEIRecipe, which MachineCategory cannot hold.
 */
package com.lorravan.createchemistry.compat.jei.category;

import com.lorravan.createchemistry.compat.jei.recipe.WaterReactionJEIRecipe;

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
import net.minecraft.world.item.Items;

/**
 * JEI category of an element dropped in water: the element, the products, the explosion power
 * when there is one, and the note. A water bucket is its icon.
 */
public class WaterReactionCategory implements IRecipeCategory<WaterReactionJEIRecipe> {

    public static final RecipeType<WaterReactionJEIRecipe> TYPE =
            RecipeType.create("createchemistry", "water_reaction", WaterReactionJEIRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public WaterReactionCategory(IGuiHelper guiHelper) {
        // 60 pixels tall, ten more than the machine categories, which leaves room for the two text
        // lines at y=32 and y=46.
        this.background = guiHelper.createBlankDrawable(170, 60);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(Items.f_42447_));
    }

    @Override
    public RecipeType<WaterReactionJEIRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.createchemistry.water_reaction");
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
    public void setRecipe(IRecipeLayoutBuilder builder, WaterReactionJEIRecipe recipe, IFocusGroup focuses) {
        // The element is the single input, at (10,10).
        builder.addSlot(RecipeIngredientRole.INPUT, 10, 10).addItemStack(recipe.getElement());
        for (int i = 0; i < recipe.getOutputs().size(); i++) {
            // Products step 20 pixels from x=100: a third product lands at x=140 and a fourth at
            // x=160, inside the 170-pixel width.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 100 + i * 20, 10).addItemStack(recipe.getOutputs().get(i));
        }
    }

    @Override
    public void draw(WaterReactionJEIRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // A power of 0 (calcium) has no explosion, so only its note is drawn.
        if (recipe.getExplosionPower() > 0) {
            // The power is passed as the argument of the explosion_power translation, so the key's
            // format text receives the number itself; a negative power skips this line too, since
            // only values above zero get here.
            guiGraphics.drawString(Minecraft.getInstance().font,
                    Component.m_237110_("jei.createchemistry.explosion_power", recipe.getExplosionPower()),
                    0, 32, 0xFFFF4444, false);
        }
        if (!recipe.getDescription().isEmpty()) {
            // The description has its own line at y=46, 14 pixels below the power line, and it
            // stays there whether or not the power line was drawn.
            guiGraphics.drawString(Minecraft.getInstance().font, recipe.getDescription(), 0, 46, 0xFF808080, false);
        }
    }
}
