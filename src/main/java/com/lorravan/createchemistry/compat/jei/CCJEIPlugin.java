/*
 * Supplies JEI with five display-only recipe categories for the mod's machines and water
 * reactions, each filled from lists that are written out by hand here and not read from any recipe
 * registry. JEI calls registerCategories first, then registerRecipes and registerRecipeCatalysts,
 * all keyed by each category's static TYPE. The private builder methods create fresh ArrayLists on
 * each call, and each entry pairs input stacks with output stacks plus an optional note string.
 * Chances and amounts shown in those notes are text only, so the stacks carry none of them.
 */
package com.lorravan.createchemistry.compat.jei;

import com.lorravan.createchemistry.compat.jei.category.CentrifugeCategory;
import com.lorravan.createchemistry.compat.jei.category.ChemicalMixerCategory;
import com.lorravan.createchemistry.compat.jei.category.DistillerCategory;
import com.lorravan.createchemistry.compat.jei.category.ElectrolyzerCategory;
import com.lorravan.createchemistry.compat.jei.category.WaterReactionCategory;
import com.lorravan.createchemistry.compat.jei.recipe.ChemicalMixerJEIRecipe;
import com.lorravan.createchemistry.compat.jei.recipe.MachineJEIRecipe;
import com.lorravan.createchemistry.compat.jei.recipe.WaterReactionJEIRecipe;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * JEI Plugin for Create: Chemistry.
 * Registers 5 recipe categories, their catalysts and hardcoded display recipes.
 */
@JeiPlugin
public class CCJEIPlugin implements IModPlugin {

    /**
     * The UID uses the mod's "createchemistry" namespace, so it stays distinct from other mods'
     * plugins.
     */
    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("createchemistry", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // A single GUI helper is shared by all five categories, which they receive through their
        // constructors.
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // Each category added here owns the TYPE that registerRecipes and registerRecipeCatalysts
        // use later, so a new category must be added both here and in those two methods.
        registration.addRecipeCategories(
                new ChemicalMixerCategory(guiHelper),
                new ElectrolyzerCategory(guiHelper),
                new CentrifugeCategory(guiHelper),
                new DistillerCategory(guiHelper),
                new WaterReactionCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Each builder runs once per call and hands JEI its own new list, so the entries are
        // rebuilt whenever JEI reloads the plugin.
        registration.addRecipes(ChemicalMixerCategory.TYPE, getMixerRecipes());
        registration.addRecipes(ElectrolyzerCategory.TYPE, getElectrolyzerRecipes());
        registration.addRecipes(CentrifugeCategory.TYPE, getCentrifugeRecipes());
        registration.addRecipes(DistillerCategory.TYPE, getDistillerRecipes());
        registration.addRecipes(WaterReactionCategory.TYPE, getWaterReactionRecipes());
    }

    /**
     * Four machine blocks are tied to their categories here, one each; WaterReactionCategory gets
     * no catalyst block from this method.
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The catalyst stack is built from the registered block, so the block must already be
        // registered when JEI calls this.
        registration.addRecipeCatalyst(new ItemStack(CCBlocks.CHEMICAL_MIXER.get()), ChemicalMixerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(CCBlocks.ELECTROLYZER.get()), ElectrolyzerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(CCBlocks.CENTRIFUGE.get()), CentrifugeCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(CCBlocks.DISTILLER.get()), DistillerCategory.TYPE);
    }

    // ── Mixer Recipes ──────────────────

    private List<ChemicalMixerJEIRecipe> getMixerRecipes() {
        // Mixer entries take a list of inputs, a list of outputs and an optional note; an empty
        // output list means the reaction shows only its note.
        List<ChemicalMixerJEIRecipe> recipes = new ArrayList<>();

        // The first four entries mirror the sodium, potassium, lithium and calcium water reactions
        // further down, with the same outputs and explosion numbers; the two places are kept in
        // step by hand, so a change to one should be copied to the other.
        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.SODIUM.get()), toStack(Items.f_42447_)),
                List.of(toStack(CCItems.SODIUM_HYDROXIDE.get())),
                "Explosion power: 3.0"));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.POTASSIUM.get()), toStack(Items.f_42447_)),
                List.of(),
                "Explosion power: 5.0"));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.LITHIUM.get()), toStack(Items.f_42447_)),
                List.of(toStack(CCItems.SODIUM_HYDROXIDE.get())),
                "Explosion power: 1.5"));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.CALCIUM.get()), toStack(Items.f_42447_)),
                List.of(),
                "Fizz reaction, no explosion"));

        // Counts other than one need an explicit ItemStack: here two inputs of one each give a
        // stack of 2 thermite mix, while toStack would show only 1.
        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.IRON_DUST.get()), toStack(CCItems.ALUMINUM_DUST.get())),
                List.of(new ItemStack(CCItems.THERMITE_MIX.get(), 2))));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.THERMITE_MIX.get()), toStack(Items.f_42409_)),
                List.of(),
                "Creates lava and fire!"));

        // The inputs are three stacks of one, and the single output stack has a count of 3.
        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.SULFUR.get()), toStack(CCItems.CARBON.get()), toStack(CCItems.SALT.get())),
                List.of(new ItemStack(Items.f_42403_, 3))));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.SODIUM_HYDROXIDE.get()), toStack(CCItems.CHLORINE_GAS_BOTTLE.get())),
                List.of(new ItemStack(CCItems.BLEACH.get(), 2))));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.SALT.get()), toStack(CCItems.SULFUR.get()), toStack(Items.f_42447_)),
                List.of(toStack(CCItems.HYDROCHLORIC_ACID_BOTTLE.get()))));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.POTASSIUM_IODIDE.get()), toStack(Items.f_42518_), toStack(Items.f_42447_)),
                List.of(),
                "Elephant Toothpaste! Creates foam column"));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.PHOSPHORUS.get()), toStack(Items.f_42447_)),
                List.of(),
                "Creates fire"));

        recipes.add(new ChemicalMixerJEIRecipe(
                List.of(toStack(CCItems.MAGNESIUM.get()), toStack(Items.f_42409_)),
                List.of(),
                "Blinding flash! Blindness to nearby entities"));

        // The mixer list keeps the order of the add calls, which is the order JEI receives these
        // recipes in.
        return recipes;
    }

    // ── Electrolyzer Recipes ────────

    private List<MachineJEIRecipe> getElectrolyzerRecipes() {
        // Machine entries take one input stack, an output list and, in some calls, a note; entries
        // without a note use the two-argument constructor.
        List<MachineJEIRecipe> recipes = new ArrayList<>();

        // The output list is empty, so only the note describes the result.
        recipes.add(new MachineJEIRecipe(toStack(Items.f_42447_),
                List.of(), "Produces H2 + O2 gas (bubbles)"));

        // Both outputs are plain stacks of one; the 50% chance for the chlorine bottle lives only
        // in the note text.
        recipes.add(new MachineJEIRecipe(toStack(CCItems.SALT.get()),
                List.of(toStack(CCItems.SODIUM.get()), toStack(CCItems.CHLORINE_GAS_BOTTLE.get())),
                "Chlorine gas: 50% chance"));

        recipes.add(new MachineJEIRecipe(toStack(CCItems.POTASSIUM_IODIDE.get()),
                List.of(toStack(CCItems.POTASSIUM.get()))));

        // The first output has a count of 3 and the lithium output a count of 1; the note's 15%
        // refers to the lithium only.
        recipes.add(new MachineJEIRecipe(toStack(CCItems.IRON_DUST.get()),
                List.of(new ItemStack(Items.f_42749_, 3), toStack(CCItems.LITHIUM.get())),
                "Lithium: 15% chance"));

        recipes.add(new MachineJEIRecipe(toStack(CCItems.COPPER_DUST.get()),
                List.of(toStack(Items.f_151052_), toStack(CCItems.CALCIUM.get())),
                "Calcium: 20% chance"));

        // The input item reappears among the outputs as a stack of 2 next to the magnesium, which
        // the note marks as a 25% chance.
        recipes.add(new MachineJEIRecipe(toStack(CCItems.ALUMINUM_DUST.get()),
                List.of(new ItemStack(CCItems.ALUMINUM_DUST.get(), 2), toStack(CCItems.MAGNESIUM.get())),
                "Magnesium: 25% chance"));

        recipes.add(new MachineJEIRecipe(toStack(CCItems.ZINC_DUST.get()),
                List.of(new ItemStack(CCItems.ZINC_DUST.get(), 2), toStack(CCItems.LITHIUM.get())),
                "Lithium: 20% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42534_),
                List.of(toStack(CCItems.SODIUM.get())),
                "Sodium: 60% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42692_),
                List.of(toStack(CCItems.PHOSPHORUS.get())),
                "Phosphorus: 50% chance"));

        return recipes;
    }

    // ── Centrifuge Recipes ────

    private List<MachineJEIRecipe> getCentrifugeRecipes() {
        // Centrifuge entries follow the same one-input layout, with every chance written into the
        // notes, as in "Copper dust: 25%, Iron dust: 15%" for a two-output entry.
        List<MachineJEIRecipe> recipes = new ArrayList<>();

        recipes.add(new MachineJEIRecipe(toStack(Items.f_41832_),
                List.of(toStack(CCItems.IRON_DUST.get()), toStack(Items.f_42484_)),
                "Iron dust: 30% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_41831_),
                List.of(toStack(CCItems.COPPER_DUST.get()), toStack(CCItems.IRON_DUST.get())),
                "Copper dust: 25%, Iron dust: 15%"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42049_),
                List.of(toStack(CCItems.SULFUR.get()), toStack(CCItems.CARBON.get())),
                "Sulfur: 40%, Carbon: 20%"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_41830_),
                List.of(toStack(CCItems.SALT.get())),
                "Salt: 40% chance"));

        // No note is passed, and the only output is a fixed stack of 2 iron dust.
        recipes.add(new MachineJEIRecipe(toStack(Items.f_151050_),
                List.of(new ItemStack(CCItems.IRON_DUST.get(), 2))));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_151051_),
                List.of(new ItemStack(CCItems.COPPER_DUST.get(), 2))));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42755_),
                List.of(toStack(CCItems.CARBON.get()), toStack(CCItems.MANGANESE_DIOXIDE.get())),
                "Carbon: 40%, MnO2: 20%"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42051_),
                List.of(toStack(CCItems.MAGNESIUM.get())),
                "Magnesium: 35% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42093_),
                List.of(toStack(CCItems.POTASSIUM_IODIDE.get())),
                "Potassium Iodide: 30% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42525_),
                List.of(toStack(CCItems.PHOSPHORUS.get())),
                "Phosphorus: 50% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42461_),
                List.of(toStack(CCItems.ALUMINUM_DUST.get())),
                "Aluminum dust: 40% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42048_),
                List.of(toStack(CCItems.SULFUR.get()), toStack(CCItems.ZINC_DUST.get())),
                "Sulfur: 30%, Zinc: 20%"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42413_),
                List.of(new ItemStack(CCItems.CARBON.get(), 2))));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_220224_),
                List.of(toStack(CCItems.PLUTONIUM.get()), toStack(CCItems.THORIUM.get())),
                "Plutonium: 25%, Thorium: 10%"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_151049_),
                List.of(toStack(CCItems.THORIUM.get())),
                "Thorium: 7% chance"));

        // The input is one of the mod's own items, and the note marks the uranium as certain and
        // the thorium at 15%.
        recipes.add(new MachineJEIRecipe(toStack(CCItems.RAW_URANIUM.get()),
                List.of(toStack(CCItems.URANIUM.get()), toStack(CCItems.THORIUM.get())),
                "Uranium: guaranteed, Thorium: 15%"));

        return recipes;
    }

    // ── Distiller Recipes ──────────────

    private List<MachineJEIRecipe> getDistillerRecipes() {
        // Distiller entries reuse MachineJEIRecipe, so they share the centrifuge's layout.
        List<MachineJEIRecipe> recipes = new ArrayList<>();

        // The output stack shows a count of 2 while the note gives a range of 1 to 3, so the
        // displayed count is a single sample from that range.
        recipes.add(new MachineJEIRecipe(toStack(Items.f_42447_),
                List.of(new ItemStack(CCItems.SALT.get(), 2)),
                "Salt: 1-3 pieces"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42455_),
                List.of(new ItemStack(CCItems.CALCIUM.get(), 2))));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_41910_),
                List.of(toStack(CCItems.POTASSIUM_IODIDE.get())),
                "Potassium Iodide: 50% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42576_),
                List.of(toStack(CCItems.POTASSIUM_IODIDE.get()), toStack(CCItems.POTASSIUM.get())),
                "KI: guaranteed, K: 30% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42787_),
                List.of(toStack(CCItems.CARBON.get()), toStack(Items.f_42590_))));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42529_),
                List.of(toStack(CCItems.CATALYST.get())),
                "Catalyst: 70% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42586_),
                List.of(toStack(CCItems.CATALYST.get()))));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42593_),
                List.of(new ItemStack(CCItems.SULFUR.get(), 2), toStack(CCItems.PHOSPHORUS.get())),
                "Phosphorus: 40% chance"));

        recipes.add(new MachineJEIRecipe(toStack(Items.f_42588_),
                List.of(toStack(CCItems.MANGANESE_DIOXIDE.get())),
                "MnO2: 50% chance"));

        // A mod bucket item is the input here, with two outputs and no note.
        recipes.add(new MachineJEIRecipe(toStack(CCItems.HYDROGEN_PEROXIDE_BUCKET.get()),
                List.of(toStack(CCItems.CATALYST.get()), toStack(Items.f_42446_))));

        recipes.add(new MachineJEIRecipe(toStack(CCItems.HYDROCHLORIC_ACID_BOTTLE.get()),
                List.of(new ItemStack(CCItems.SALT.get(), 2), toStack(Items.f_42590_))));

        return recipes;
    }

    // ── Water Reaction Recipes ────────

    private List<WaterReactionJEIRecipe> getWaterReactionRecipes() {
        // Water reaction entries add a float explosion power between the outputs and the note.
        List<WaterReactionJEIRecipe> recipes = new ArrayList<>();

        // The float 3.0f and the "(3.0)" in the text are separate values, so changing one does not
        // change the other.
        recipes.add(new WaterReactionJEIRecipe(
                toStack(CCItems.SODIUM.get()),
                List.of(toStack(CCItems.SODIUM_HYDROXIDE.get())),
                3.0f,
                "Na + H2O \u0432\u2020\u2019 NaOH + H2\u0432\u2020\u2018 + Explosion (3.0)"));

        // The output list is empty, so this reaction shows only its 5.0f power and its text.
        recipes.add(new WaterReactionJEIRecipe(
                toStack(CCItems.POTASSIUM.get()),
                List.of(),
                5.0f,
                "K + H2O \u0432\u2020\u2019 KOH + H2\u0432\u2020\u2018 + BIG Explosion (5.0)"));

        recipes.add(new WaterReactionJEIRecipe(
                toStack(CCItems.LITHIUM.get()),
                List.of(toStack(CCItems.SODIUM_HYDROXIDE.get())),
                1.5f,
                "Li + H2O \u0432\u2020\u2019 LiOH + H2\u0432\u2020\u2018 + Explosion (1.5)"));

        // Zero power goes with the note's "fizz only" wording and an empty output list.
        recipes.add(new WaterReactionJEIRecipe(
                toStack(CCItems.CALCIUM.get()),
                List.of(),
                0.0f,
                "Ca + H2O \u0432\u2020\u2019 Ca(OH)2 + H2\u0432\u2020\u2018 (fizz only)"));

        return recipes;
    }

    /**
     * Every stack made here has a count of 1; entries that need another count call the ItemStack
     * constructor with a count instead.
     */
    private static ItemStack toStack(Item item) {
        return new ItemStack(item);
    }
}
