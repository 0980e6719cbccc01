// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/** Runs plugins as JEI does and keeps what they registered and how each recipe was laid out. */
public class JeiRunner {
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) {}
    public record Layout(Object recipe, List<Slot> slots, List<GuiGraphics.Text> texts) {}
    public record Drawable(int width, int height, ItemStack stack) implements IDrawable {
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public void draw(GuiGraphics g, int x, int y) {}
    }

    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Layout>> layouts = new LinkedHashMap<>();

    private final IGuiHelper guiHelper = new IGuiHelper() {
        @Override public IDrawable createBlankDrawable(int width, int height) { return new Drawable(width, height, ItemStack.f_41583_); }
        @Override public IDrawable createDrawableItemStack(ItemStack stack) { return new Drawable(16, 16, stack); }
    };

    public void run(List<IModPlugin> plugins) {
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(new mezz.jei.api.registration.IRecipeCategoryRegistration() {
                @Override public mezz.jei.api.helpers.IJeiHelpers getJeiHelpers() { return () -> guiHelper; }
                @Override public void addRecipeCategories(IRecipeCategory<?>... added) {
                    for (IRecipeCategory<?> c : added) {
                        if (categories.put(c.getRecipeType(), c) != null) throw new IllegalArgumentException("Duplicate category " + c.getRecipeType().getUid());
                    }
                }
            });
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(new mezz.jei.api.registration.IRecipeRegistration() {
                @Override public <T> void addRecipes(RecipeType<T> type, List<T> added) {
                    if (!categories.containsKey(type)) throw new IllegalStateException("No recipe category registered for " + type.getUid());
                    recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
                }
            });
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipeCatalysts((stack, types) -> {
                for (RecipeType<?> type : types) {
                    if (!categories.containsKey(type)) throw new IllegalStateException("No recipe category registered for " + type.getUid());
                    catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
                }
            });
        }
        // Every recipe is laid out once, right after registration, whereas JEI builds a layout
        // only when that recipe is shown.
        recipes.forEach((type, list) -> {
            for (Object recipe : list) layouts.computeIfAbsent(type, t -> new ArrayList<>()).add(layout(categories.get(type), recipe));
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> Layout layout(IRecipeCategory<T> category, Object recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { slot.stacks().add(stack); return this; }
                @Override public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) { slot.stacks().addAll(stacks); return this; }
            };
        };
        category.setRecipe(builder, (T) recipe, new mezz.jei.api.recipe.IFocusGroup() {});
        GuiGraphics g = new GuiGraphics();
        // Draw is called once here, with an empty slots view and the mouse at 0, 0, whereas JEI
        // calls it every frame with the real slots and mouse position.
        category.draw((T) recipe, new mezz.jei.api.gui.ingredient.IRecipeSlotsView() {}, g, 0, 0);
        return new Layout(recipe, slots, g.texts);
    }
}
