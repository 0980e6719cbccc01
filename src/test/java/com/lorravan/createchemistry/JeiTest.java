/*
 * Runs the mod's JEI plugins through a JeiRunner and checks what they register: the ordered
 * categories with their titles and icons, recipe and layout counts, catalysts, and the slots and
 * text lines drawn for chosen recipes. Each test must call run with the shared mod loader's plugin
 * list before reading the runner's categories, recipes, catalysts or layouts, because every helper
 * looks those maps up. The helpers find a category by its uid path, pick one of its layouts, and
 * reduce it to the first item of each slot in a role or to its text strings.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.registry.CCItems;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.JeiRunner;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Job 35: the JEI plugin as JEI runs it, and how its categories lay recipes out. */
class JeiTest {
    /**
     * Static and shared with TestWorld, so every test sees the same plugin list.
     */
    private static final ModLoader MOD = TestWorld.MOD;
    /**
     * A fresh runner per test instance, so maps filled by one test's run are not seen by another.
     */
    private final JeiRunner jei = new JeiRunner();

    /**
     * Throws if the category has fewer layouts than index + 1, so a wrong index fails the test
     * rather than reading another recipe.
     */
    private JeiRunner.Layout layout(String category, int index) {
        return jei.layouts.get(type(category)).get(index);
    }

    private RecipeType<?> type(String path) {
        // Matches on the uid path alone, ignoring the namespace, and takes the first match in key
        // order; orElseThrow turns a mistyped path into a NoSuchElementException.
        return jei.categories.keySet().stream().filter(t -> t.getUid().getPath().equals(path)).findFirst().orElseThrow();
    }

    private static List<Item> items(JeiRunner.Layout layout, RecipeIngredientRole role) {
        // Only the first stack of each slot counts, and the result keeps the slots' order, so
        // assertions on it check both which items appear and where.
        return layout.slots().stream().filter(s -> s.role() == role).map(s -> s.stacks().get(0).getItem()).toList();
    }

    private static List<String> texts(JeiRunner.Layout layout) {
        return layout.texts().stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void pluginRegistersFiveCategoriesTheirRecipesAndCatalysts() {
        // The first plugin in the list must carry this uid; the run below uses the whole list.
        assertEquals(new ResourceLocation("createchemistry", "jei_plugin"), MOD.jeiPlugins.get(0).getPluginUid());
        jei.run(MOD.jeiPlugins);

        // List equality compares in order, so both the category names and the order they come out
        // of the map must match.
        assertEquals(List.of("chemical_mixer", "electrolyzer", "centrifuge", "distiller", "water_reaction"),
                jei.categories.keySet().stream().map(t -> t.getUid().getPath()).toList());
        assertEquals(List.of("Chemical Mixer", "Electrolyzer", "Centrifuge", "Distiller", "Reaction with Water"),
                jei.categories.values().stream().map(c -> c.getTitle().getString()).toList());
        // The fifth category's icon is Items.f_42447_ rather than a machine item; each icon is
        // cast to JeiRunner.Drawable to reach its stack.
        assertEquals(List.of(CCItems.CHEMICAL_MIXER_ITEM.get(), CCItems.ELECTROLYZER_ITEM.get(), CCItems.CENTRIFUGE_ITEM.get(),
                        CCItems.DISTILLER_ITEM.get(), Items.f_42447_),
                jei.categories.values().stream().map(c -> ((JeiRunner.Drawable) c.getIcon()).stack().getItem()).toList());
        // Recipe and layout counts match category by category, so each recipe gets exactly one
        // layout.
        assertEquals(List.of(12, 9, 16, 11, 4), jei.recipes.values().stream().map(List::size).toList());
        assertEquals(List.of(12, 9, 16, 11, 4), jei.layouts.values().stream().map(List::size).toList());

        // Each machine category has exactly one catalyst, the item registered under the same path
        // as the category.
        for (String machine : List.of("chemical_mixer", "electrolyzer", "centrifuge", "distiller")) {
            List<ItemStack> catalysts = jei.catalysts.get(type(machine));
            assertEquals(1, catalysts.size());
            assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("createchemistry", machine)), catalysts.get(0).getItem());
        }
        // The water reaction category has no catalyst entry at all, so the lookup gives null
        // rather than an empty list.
        assertNull(jei.catalysts.get(type("water_reaction")));
    }

    @Test
    void categoriesLayOutInputsOutputsAndNotes() {
        jei.run(MOD.jeiPlugins);

        JeiRunner.Layout sodiumMix = layout("chemical_mixer", 0);
        assertEquals(List.of(CCItems.SODIUM.get(), Items.f_42447_), items(sodiumMix, RecipeIngredientRole.INPUT));
        assertEquals(List.of(CCItems.SODIUM_HYDROXIDE.get()), items(sodiumMix, RecipeIngredientRole.OUTPUT));
        assertEquals(List.of("Explosion power: 3.0"), texts(sodiumMix));
        // Recipe 1 of the mixer lays out no output slots, which gives an empty list rather than an
        // error.
        assertEquals(List.of(), items(layout("chemical_mixer", 1), RecipeIngredientRole.OUTPUT));
        JeiRunner.Layout thermite = layout("chemical_mixer", 4);
        // The third slot of recipe 4 shows a stack of 2, and that recipe draws no note lines.
        assertEquals(2, thermite.slots().get(2).stacks().get(0).getCount());
        assertEquals(List.of(), texts(thermite));

        JeiRunner.Layout water = layout("electrolyzer", 0);
        // The electrolyzer's first recipe lays out one slot only.
        assertEquals(1, water.slots().size());
        assertEquals(List.of("Produces H2 + O2 gas (bubbles)"), texts(water));
        JeiRunner.Layout rawIron = layout("centrifuge", 4);
        assertEquals(List.of(Items.f_151050_), items(rawIron, RecipeIngredientRole.INPUT));
        // The second slot of centrifuge recipe 4 shows a stack of 2.
        assertEquals(2, rawIron.slots().get(1).stacks().get(0).getCount());
        assertEquals(List.of(), texts(rawIron));
        // Distiller recipe 9 has two outputs, in this order.
        assertEquals(List.of(CCItems.CATALYST.get(), Items.f_42446_),
                items(layout("distiller", 9), RecipeIngredientRole.OUTPUT));

        JeiRunner.Layout sodium = layout("water_reaction", 0);
        assertEquals(List.of(CCItems.SODIUM.get()), items(sodium, RecipeIngredientRole.INPUT));
        // The first note line is the explosion power and the second the formula.
        assertEquals("Explosion power: 3.0", texts(sodium).get(0));
        assertTrue(texts(sodium).get(1).startsWith("Na + H2O"));
        JeiRunner.Layout calcium = layout("water_reaction", 3);
        // Recipe 3 draws a single line and no explosion power line.
        assertEquals(1, texts(calcium).size());
        assertTrue(texts(calcium).get(0).endsWith("(fizz only)"));
    }
}
