/*
 * Registers the mod's items into one DeferredRegister under the createchemistry namespace. The
 * items are element materials wrapped as ElementItem with an ElementType, plain ingredient items,
 * fluid buckets, tools, batteries, lab items, and block items for entries in CCBlocks. Each field
 * holds a lazy supplier, so nothing is built until Forge fires the item registry event after
 * register(IEventBus) has attached ITEMS. Buckets point at the CCFluids source fluids and are in
 * turn named by the CCFluids props helpers. Block items call get() on CCBlocks entries, which
 * works because Forge registers blocks before items.
 */
package com.lorravan.createchemistry.registry;

import com.lorravan.createchemistry.content.battery.LithiumBatteryItem;
import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.content.elements.ElementType;
import com.lorravan.createchemistry.content.elements.RubberGlovesItem;
import com.lorravan.createchemistry.content.tools.ChemistryTabletItem;
import com.lorravan.createchemistry.content.tools.DosimeterItem;
import com.lorravan.createchemistry.content.weapons.UraniumArrowItem;
import com.lorravan.createchemistry.content.weapons.UraniumSwordItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CCItems {

    /**
     * Every item below is added to this one register, so each registry path must be unique within
     * it. That is why the battery block items use paths such as battery_small_block instead of
     * reusing lithium_battery_small.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "createchemistry");

    // =====================================================
    // MATERIALS
    // =====================================================

    public static final RegistryObject<Item> SODIUM = ITEMS.register("sodium",
        () -> new ElementItem(new Item.Properties(), ElementType.SODIUM));

    /**
     * ElementItem takes the properties first and the ElementType second. Every element item here
     * passes a fresh, unmodified Item.Properties, so any difference between elements comes from
     * the ElementType constant alone.
     */
    public static final RegistryObject<Item> POTASSIUM = ITEMS.register("potassium",
        () -> new ElementItem(new Item.Properties(), ElementType.POTASSIUM));

    public static final RegistryObject<Item> LITHIUM = ITEMS.register("lithium",
        () -> new ElementItem(new Item.Properties(), ElementType.LITHIUM));

    public static final RegistryObject<Item> CALCIUM = ITEMS.register("calcium",
        () -> new ElementItem(new Item.Properties(), ElementType.CALCIUM));

    public static final RegistryObject<Item> MAGNESIUM = ITEMS.register("magnesium",
        () -> new ElementItem(new Item.Properties(), ElementType.MAGNESIUM));

    /**
     * The registry path iron_dust and the constant IRON differ, as do the other dust items and
     * their constants, so renaming one does not rename the other. The path is the id that saves,
     * recipes, models and language files use to find the item.
     */
    public static final RegistryObject<Item> IRON_DUST = ITEMS.register("iron_dust",
        () -> new ElementItem(new Item.Properties(), ElementType.IRON));

    public static final RegistryObject<Item> COPPER_DUST = ITEMS.register("copper_dust",
        () -> new ElementItem(new Item.Properties(), ElementType.COPPER));

    public static final RegistryObject<Item> ZINC_DUST = ITEMS.register("zinc_dust",
        () -> new ElementItem(new Item.Properties(), ElementType.ZINC));

    public static final RegistryObject<Item> ALUMINUM_DUST = ITEMS.register("aluminum_dust",
        () -> new ElementItem(new Item.Properties(), ElementType.ALUMINUM));

    public static final RegistryObject<Item> SULFUR = ITEMS.register("sulfur",
        () -> new ElementItem(new Item.Properties(), ElementType.SULFUR));

    public static final RegistryObject<Item> CARBON = ITEMS.register("carbon",
        () -> new ElementItem(new Item.Properties(), ElementType.CARBON));

    public static final RegistryObject<Item> PHOSPHORUS = ITEMS.register("phosphorus",
        () -> new ElementItem(new Item.Properties(), ElementType.PHOSPHORUS));

    /**
     * MANGANESE_DIOXIDE and POTASSIUM_IODIDE are compounds but still go through ElementItem, so
     * any handling that ElementItem keys on ElementType reaches them as well.
     */
    public static final RegistryObject<Item> MANGANESE_DIOXIDE = ITEMS.register("manganese_dioxide",
        () -> new ElementItem(new Item.Properties(), ElementType.MANGANESE_DIOXIDE));

    public static final RegistryObject<Item> POTASSIUM_IODIDE = ITEMS.register("potassium_iodide",
        () -> new ElementItem(new Item.Properties(), ElementType.POTASSIUM_IODIDE));

    public static final RegistryObject<Item> SALT = ITEMS.register("salt",
        () -> new ElementItem(new Item.Properties(), ElementType.SALT));

    /**
     * URANIUM, PLUTONIUM and THORIUM are ElementItems, whereas RAW_URANIUM below is a plain Item
     * with no ElementType, so per-element logic in ElementItem does not apply to it.
     */
    public static final RegistryObject<Item> URANIUM = ITEMS.register("uranium",
        () -> new ElementItem(new Item.Properties(), ElementType.URANIUM));

    public static final RegistryObject<Item> PLUTONIUM = ITEMS.register("plutonium",
        () -> new ElementItem(new Item.Properties(), ElementType.PLUTONIUM));

    public static final RegistryObject<Item> THORIUM = ITEMS.register("thorium",
        () -> new ElementItem(new Item.Properties(), ElementType.THORIUM));

    public static final RegistryObject<Item> RAW_URANIUM = ITEMS.register("raw_uranium",
        () -> new Item(new Item.Properties()));

    /**
     * A plain Item has no behaviour of its own, so SODIUM_HYDROXIDE and the plain items after it
     * matter only through the code or data that looks them up by these fields or paths.
     */
    public static final RegistryObject<Item> SODIUM_HYDROXIDE = ITEMS.register("sodium_hydroxide",
        () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> THERMITE_MIX = ITEMS.register("thermite_mix",
        () -> new Item(new Item.Properties()));

    /**
     * Item.Properties builder methods return the builder itself, which lets the m_41487_ call be
     * chained inline inside the constructor argument. The bottles and bleach all pass 16.
     */
    public static final RegistryObject<Item> CHLORINE_GAS_BOTTLE = ITEMS.register("chlorine_gas_bottle",
        () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> BLEACH = ITEMS.register("bleach",
        () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> GUNPOWDER_MIX = ITEMS.register("gunpowder_mix",
        () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> HYDROCHLORIC_ACID_BOTTLE = ITEMS.register("hydrochloric_acid_bottle",
        () -> new Item(new Item.Properties().m_41487_(16)));

    // =====================================================
    // RESOURCES
    // =====================================================

    public static final RegistryObject<Item> URANIUM_ROD = ITEMS.register("uranium_rod",
        () -> new Item(new Item.Properties().m_41487_(1)));

    // =====================================================
    // FLUID BUCKETS
    // =====================================================

    public static final RegistryObject<Item> HYDROGEN_PEROXIDE_BUCKET = ITEMS.register("hydrogen_peroxide_bucket",
        () -> new BucketItem(CCFluids.HYDROGEN_PEROXIDE_SOURCE,
            new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));

    /**
     * Each bucket is a BucketItem given the RegistryObject of its source fluid rather than the
     * fluid itself, so the fluid is looked up only when the bucket needs it. CCFluids names these
     * bucket fields in its bucket links, so renaming either side must keep the pair matched.
     */
    public static final RegistryObject<Item> SULFURIC_ACID_BUCKET = ITEMS.register("sulfuric_acid_bucket",
        () -> new BucketItem(CCFluids.SULFURIC_ACID_SOURCE,
            new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));

    public static final RegistryObject<Item> POTASSIUM_IODIDE_SOLUTION_BUCKET = ITEMS.register("potassium_iodide_solution_bucket",
        () -> new BucketItem(CCFluids.POTASSIUM_IODIDE_SOLUTION_SOURCE,
            new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));

    // =====================================================
    // TOOLS & WEAPONS
    // =====================================================

    public static final RegistryObject<Item> URANIUM_SWORD = ITEMS.register("uranium_sword",
        UraniumSwordItem::new);

    /**
     * Constructor references such as UraniumSwordItem::new and UraniumArrowItem::new act as the
     * Supplier. These classes therefore need a no-argument constructor and build their own
     * Item.Properties.
     */
    public static final RegistryObject<Item> URANIUM_ARROW = ITEMS.register("uranium_arrow",
        UraniumArrowItem::new);

    // =====================================================
    // SPECIAL ITEMS
    // =====================================================

    public static final RegistryObject<Item> DOSIMETER = ITEMS.register("dosimeter",
        DosimeterItem::new);

    /**
     * DosimeterItem and ChemistryTabletItem follow the same pattern as the weapons, building their
     * own properties in a no-argument constructor.
     */
    public static final RegistryObject<Item> CHEMISTRY_TABLET = ITEMS.register("chemistry_tablet",
        ChemistryTabletItem::new);

    // =====================================================
    // LITHIUM BATTERIES
    // =====================================================

    public static final RegistryObject<Item> LITHIUM_BATTERY_SMALL = ITEMS.register("lithium_battery_small",
        () -> new LithiumBatteryItem(new Item.Properties().m_41487_(1),
            LithiumBatteryItem.BatterySize.SMALL));

    /**
     * The small, medium and large batteries share LithiumBatteryItem. They differ only in the
     * BatterySize constant passed as the second argument and in their registry path.
     */
    public static final RegistryObject<Item> LITHIUM_BATTERY_MEDIUM = ITEMS.register("lithium_battery_medium",
        () -> new LithiumBatteryItem(new Item.Properties().m_41487_(1),
            LithiumBatteryItem.BatterySize.MEDIUM));

    public static final RegistryObject<Item> LITHIUM_BATTERY_LARGE = ITEMS.register("lithium_battery_large",
        () -> new LithiumBatteryItem(new Item.Properties().m_41487_(1),
            LithiumBatteryItem.BatterySize.LARGE));

    // =====================================================
    // LAB ITEMS
    // =====================================================

    public static final RegistryObject<Item> TEST_TUBE = ITEMS.register("test_tube",
        () -> new Item(new Item.Properties()));

    /**
     * TEST_TUBE_FILLED is a separate item from TEST_TUBE, not a state of it, so any code that
     * fills or empties a tube has to swap one item for the other.
     */
    public static final RegistryObject<Item> TEST_TUBE_FILLED = ITEMS.register("test_tube_filled",
        () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> BEAKER = ITEMS.register("beaker",
        () -> new Item(new Item.Properties()));

    /**
     * CATALYST is the only item here built with m_41503_, given 64, instead of the m_41487_ call
     * the other items chain.
     */
    public static final RegistryObject<Item> CATALYST = ITEMS.register("catalyst",
        () -> new Item(new Item.Properties().m_41503_(64)));

    /**
     * RubberGlovesItem comes from the elements package but is registered through its no-argument
     * constructor, like the tool classes above.
     */
    public static final RegistryObject<Item> RUBBER_GLOVES = ITEMS.register("rubber_gloves",
        RubberGlovesItem::new);

    // =====================================================
    // BLOCK ITEMS
    // =====================================================

    public static final RegistryObject<Item> URANIUM_ORE_ITEM = ITEMS.register("uranium_ore",
        () -> new BlockItem(CCBlocks.URANIUM_ORE.get(), new Item.Properties()));

    /**
     * Each block item calls get() on its CCBlocks entry inside the supplier, so the call runs
     * during item registration, after blocks have been registered. Moving get() outside the lambda
     * would run it at class load, before any block exists, and it would throw.
     */
    public static final RegistryObject<Item> DEEPSLATE_URANIUM_ORE_ITEM = ITEMS.register("deepslate_uranium_ore",
        () -> new BlockItem(CCBlocks.DEEPSLATE_URANIUM_ORE.get(), new Item.Properties()));

    /**
     * The machine block items use the same path as the block they wrap. The BlockItem gets the
     * block through the constructor argument, not by matching paths.
     */
    public static final RegistryObject<Item> CHEMICAL_MIXER_ITEM = ITEMS.register("chemical_mixer",
        () -> new BlockItem(CCBlocks.CHEMICAL_MIXER.get(), new Item.Properties()));

    public static final RegistryObject<Item> ELECTROLYZER_ITEM = ITEMS.register("electrolyzer",
        () -> new BlockItem(CCBlocks.ELECTROLYZER.get(), new Item.Properties()));

    public static final RegistryObject<Item> CENTRIFUGE_ITEM = ITEMS.register("centrifuge",
        () -> new BlockItem(CCBlocks.CENTRIFUGE.get(), new Item.Properties()));

    public static final RegistryObject<Item> DISTILLER_ITEM = ITEMS.register("distiller",
        () -> new BlockItem(CCBlocks.DISTILLER.get(), new Item.Properties()));

    /**
     * Each of the five dynamite variants is its own block in CCBlocks and gets its own block item
     * with a matching path.
     */
    public static final RegistryObject<Item> SODIUM_DYNAMITE_ITEM = ITEMS.register("sodium_dynamite",
        () -> new BlockItem(CCBlocks.SODIUM_DYNAMITE.get(), new Item.Properties()));

    public static final RegistryObject<Item> POTASSIUM_DYNAMITE_ITEM = ITEMS.register("potassium_dynamite",
        () -> new BlockItem(CCBlocks.POTASSIUM_DYNAMITE.get(), new Item.Properties()));

    public static final RegistryObject<Item> LITHIUM_DYNAMITE_ITEM = ITEMS.register("lithium_dynamite",
        () -> new BlockItem(CCBlocks.LITHIUM_DYNAMITE.get(), new Item.Properties()));

    public static final RegistryObject<Item> CALCIUM_DYNAMITE_ITEM = ITEMS.register("calcium_dynamite",
        () -> new BlockItem(CCBlocks.CALCIUM_DYNAMITE.get(), new Item.Properties()));

    public static final RegistryObject<Item> URANIUM_DYNAMITE_ITEM = ITEMS.register("uranium_dynamite",
        () -> new BlockItem(CCBlocks.URANIUM_DYNAMITE.get(), new Item.Properties()));

    /**
     * The battery block items end in _block because the plain battery paths are already taken in
     * this register by the LithiumBatteryItem entries above.
     */
    public static final RegistryObject<Item> BATTERY_SMALL_BLOCK_ITEM = ITEMS.register("battery_small_block",
        () -> new BlockItem(CCBlocks.BATTERY_SMALL.get(), new Item.Properties()));

    public static final RegistryObject<Item> BATTERY_MEDIUM_BLOCK_ITEM = ITEMS.register("battery_medium_block",
        () -> new BlockItem(CCBlocks.BATTERY_MEDIUM.get(), new Item.Properties()));

    public static final RegistryObject<Item> BATTERY_LARGE_BLOCK_ITEM = ITEMS.register("battery_large_block",
        () -> new BlockItem(CCBlocks.BATTERY_LARGE.get(), new Item.Properties()));

    public static final RegistryObject<Item> ELECTRIC_MOTOR_ITEM = ITEMS.register("electric_motor",
        () -> new BlockItem(CCBlocks.ELECTRIC_MOTOR.get(), new Item.Properties()));

    public static final RegistryObject<Item> ENERGY_BANK_ITEM = ITEMS.register("energy_bank",
        () -> new BlockItem(CCBlocks.ENERGY_BANK.get(), new Item.Properties()));

    /**
     * Attaches ITEMS to the mod event bus. Without this call during mod construction, none of the
     * suppliers above ever run and none of these items exist.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
