/*
 * Registers one creative mode tab for the mod and fills it with a hand-written list of CCItems
 * entries. The builder chain runs inside a supplier, so the tab is built only at registry time.
 * Its (params, output) lambda is stored by the builder and runs only when invoked, so the get()
 * calls inside it happen then, not when the class loads. A new item in CCItems shows up here only
 * if a line is added to this lambda.
 */
package com.lorravan.createchemistry.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CCCreativeTab {
    /**
     * Like the other registers, this does nothing until register(bus) is called.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "createchemistry");

    /**
     * m_257737_ receives a supplier that builds a fresh ItemStack of CCItems.SODIUM on each call,
     * so sodium must be registered before that supplier runs.
     */
    public static final RegistryObject<CreativeModeTab> CHEMISTRY_TAB = TABS.register("chemistry_tab", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.createchemistry.chemistry_tab"))
                    .m_257737_(() -> new ItemStack(CCItems.SODIUM.get()))
                    .m_257501_((params, output) -> {
                        // Ores
                        output.m_246326_(CCItems.URANIUM_ORE_ITEM.get());
                        // The lambda never reads params, so every call adds the same entries in
                        // the same source order.
                        output.m_246326_(CCItems.DEEPSLATE_URANIUM_ORE_ITEM.get());

                        // Metals
                        output.m_246326_(CCItems.RAW_URANIUM.get());
                        output.m_246326_(CCItems.SODIUM.get());
                        output.m_246326_(CCItems.POTASSIUM.get());
                        output.m_246326_(CCItems.LITHIUM.get());
                        output.m_246326_(CCItems.CALCIUM.get());
                        output.m_246326_(CCItems.MAGNESIUM.get());
                        output.m_246326_(CCItems.IRON_DUST.get());
                        output.m_246326_(CCItems.COPPER_DUST.get());
                        output.m_246326_(CCItems.ZINC_DUST.get());
                        output.m_246326_(CCItems.ALUMINUM_DUST.get());

                        // Nonmetals
                        output.m_246326_(CCItems.SULFUR.get());
                        output.m_246326_(CCItems.CARBON.get());
                        output.m_246326_(CCItems.PHOSPHORUS.get());

                        // Chemicals
                        output.m_246326_(CCItems.MANGANESE_DIOXIDE.get());
                        output.m_246326_(CCItems.POTASSIUM_IODIDE.get());
                        output.m_246326_(CCItems.SALT.get());

                        // Radioactive
                        output.m_246326_(CCItems.URANIUM.get());
                        output.m_246326_(CCItems.PLUTONIUM.get());
                        output.m_246326_(CCItems.THORIUM.get());

                        // These ten entries follow the radioactive group without a heading of
                        // their own. Their place in the tab is set only by where they sit in this
                        // list.
                        output.m_246326_(CCItems.SODIUM_HYDROXIDE.get());
                        output.m_246326_(CCItems.THERMITE_MIX.get());
                        output.m_246326_(CCItems.CHLORINE_GAS_BOTTLE.get());
                        output.m_246326_(CCItems.BLEACH.get());
                        output.m_246326_(CCItems.GUNPOWDER_MIX.get());
                        output.m_246326_(CCItems.HYDROCHLORIC_ACID_BOTTLE.get());
                        output.m_246326_(CCItems.URANIUM_ROD.get());
                        output.m_246326_(CCItems.HYDROGEN_PEROXIDE_BUCKET.get());
                        output.m_246326_(CCItems.SULFURIC_ACID_BUCKET.get());
                        output.m_246326_(CCItems.POTASSIUM_IODIDE_SOLUTION_BUCKET.get());

                        // Dynamite
                        output.m_246326_(CCItems.SODIUM_DYNAMITE_ITEM.get());
                        // Blocks from CCBlocks enter the tab only through their CCItems item
                        // forms, such as the dynamite items here.
                        output.m_246326_(CCItems.POTASSIUM_DYNAMITE_ITEM.get());
                        output.m_246326_(CCItems.LITHIUM_DYNAMITE_ITEM.get());
                        output.m_246326_(CCItems.CALCIUM_DYNAMITE_ITEM.get());
                        output.m_246326_(CCItems.URANIUM_DYNAMITE_ITEM.get());

                        // Weapons
                        output.m_246326_(CCItems.URANIUM_SWORD.get());
                        output.m_246326_(CCItems.URANIUM_ARROW.get());
                        output.m_246326_(CCItems.DOSIMETER.get());

                        // Tools
                        output.m_246326_(CCItems.CHEMISTRY_TABLET.get());
                        output.m_246326_(CCItems.TEST_TUBE.get());
                        // TEST_TUBE and TEST_TUBE_FILLED are separate CCItems entries, so each
                        // must be listed to appear.
                        output.m_246326_(CCItems.TEST_TUBE_FILLED.get());
                        output.m_246326_(CCItems.BEAKER.get());
                        output.m_246326_(CCItems.CATALYST.get());
                        output.m_246326_(CCItems.RUBBER_GLOVES.get());

                        // Batteries
                        output.m_246326_(CCItems.LITHIUM_BATTERY_SMALL.get());
                        output.m_246326_(CCItems.LITHIUM_BATTERY_MEDIUM.get());
                        output.m_246326_(CCItems.LITHIUM_BATTERY_LARGE.get());
                        // The three battery items are followed by the three battery block items,
                        // which match the SMALL, MEDIUM and LARGE blocks in CCBlocks.
                        output.m_246326_(CCItems.BATTERY_SMALL_BLOCK_ITEM.get());
                        output.m_246326_(CCItems.BATTERY_MEDIUM_BLOCK_ITEM.get());
                        output.m_246326_(CCItems.BATTERY_LARGE_BLOCK_ITEM.get());

                        // Machines
                        output.m_246326_(CCItems.ELECTRIC_MOTOR_ITEM.get());
                        // These six machine item forms correspond to the six blocks that have
                        // block entity types in CCBlockEntities.
                        output.m_246326_(CCItems.ENERGY_BANK_ITEM.get());
                        output.m_246326_(CCItems.CHEMICAL_MIXER_ITEM.get());
                        output.m_246326_(CCItems.ELECTROLYZER_ITEM.get());
                        output.m_246326_(CCItems.CENTRIFUGE_ITEM.get());
                        output.m_246326_(CCItems.DISTILLER_ITEM.get());
                    })
                    .m_257652_()
    );

    /**
     * Must be called with the mod event bus; without it CHEMISTRY_TAB is never registered and
     * get() on it throws.
     */
    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
