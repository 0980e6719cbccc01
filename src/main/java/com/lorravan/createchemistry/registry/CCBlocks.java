/*
 * Declares the mod's blocks in one DeferredRegister: two uranium ores, four processing machines,
 * five dynamite variants, three battery sizes, an electric motor and an energy bank. Each entry is
 * a supplier that starts from BlockBehaviour.Properties.m_60926_ on a block from Blocks and chains
 * further settings. The block object is therefore built only when the registry event fires after
 * register(bus). Six of these blocks (CHEMICAL_MIXER, ELECTROLYZER, CENTRIFUGE, DISTILLER,
 * ELECTRIC_MOTOR, ENERGY_BANK) are read back by CCBlockEntities to build their block entity types.
 */
package com.lorravan.createchemistry.registry;

import com.lorravan.createchemistry.content.battery.BatteryBlock;
import com.lorravan.createchemistry.content.battery.LithiumBatteryItem;
import com.lorravan.createchemistry.content.blocks.UraniumOreBlock;
import com.lorravan.createchemistry.content.dynamite.DynamiteBlock;
import com.lorravan.createchemistry.content.dynamite.DynamiteType;
import com.lorravan.createchemistry.content.electricity.ElectricMotorBlock;
import com.lorravan.createchemistry.content.electricity.EnergyBankBlock;
import com.lorravan.createchemistry.content.machines.centrifuge.CentrifugeBlock;
import com.lorravan.createchemistry.content.machines.distiller.DistillerBlock;
import com.lorravan.createchemistry.content.machines.electrolyzer.ElectrolyzerBlock;
import com.lorravan.createchemistry.content.machines.mixer.ChemicalMixerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CCBlocks {
    /**
     * Every entry is keyed under the createchemistry namespace, so URANIUM_ORE becomes
     * createchemistry:uranium_ore.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "createchemistry");

    /**
     * Both ores use UraniumOreBlock. The trailing m_60953_(state -> 1) returns 1 for every block
     * state, so that value never varies with state.
     */
    public static final RegistryObject<Block> URANIUM_ORE = BLOCKS.register("uranium_ore", () ->
            new UraniumOreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50089_)
                    .m_60913_(4.5f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()
                    .m_60953_(state -> 1)));

    /**
     * Differs from URANIUM_ORE only in the base block, the SoundType and the first m_60913_
     * argument, which is 5.5f instead of 4.5f; the second argument stays 3.0f.
     */
    public static final RegistryObject<Block> DEEPSLATE_URANIUM_ORE = BLOCKS.register("deepslate_uranium_ore", () ->
            new UraniumOreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152474_)
                    .m_60913_(5.5f, 3.0f)
                    .m_60918_(SoundType.f_154677_)
                    .m_60999_()
                    .m_60953_(state -> 1)));

    /**
     * The four processing machines share one property chain: base Blocks.f_50075_, m_60978_(3.5f),
     * SoundType.f_56743_, m_60999_() and m_60955_(). Editing one entry without the others makes
     * the machines differ.
     */
    public static final RegistryObject<Block> CHEMICAL_MIXER = BLOCKS.register("chemical_mixer", () ->
            new ChemicalMixerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    public static final RegistryObject<Block> ELECTROLYZER = BLOCKS.register("electrolyzer", () ->
            new ElectrolyzerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    public static final RegistryObject<Block> CENTRIFUGE = BLOCKS.register("centrifuge", () ->
            new CentrifugeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    public static final RegistryObject<Block> DISTILLER = BLOCKS.register("distiller", () ->
            new DistillerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    /**
     * The five dynamite blocks share the same properties. They differ only in registry name and in
     * the DynamiteType passed as the constructor's second argument, which each DynamiteBlock
     * receives per instance.
     */
    public static final RegistryObject<Block> SODIUM_DYNAMITE = BLOCKS.register("sodium_dynamite", () ->
            new DynamiteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_)
                    .m_60978_(0.5f).m_60918_(SoundType.f_56740_).m_60955_(), DynamiteType.SODIUM));

    public static final RegistryObject<Block> POTASSIUM_DYNAMITE = BLOCKS.register("potassium_dynamite", () ->
            new DynamiteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_)
                    .m_60978_(0.5f).m_60918_(SoundType.f_56740_).m_60955_(), DynamiteType.POTASSIUM));

    public static final RegistryObject<Block> LITHIUM_DYNAMITE = BLOCKS.register("lithium_dynamite", () ->
            new DynamiteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_)
                    .m_60978_(0.5f).m_60918_(SoundType.f_56740_).m_60955_(), DynamiteType.LITHIUM));

    public static final RegistryObject<Block> CALCIUM_DYNAMITE = BLOCKS.register("calcium_dynamite", () ->
            new DynamiteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_)
                    .m_60978_(0.5f).m_60918_(SoundType.f_56740_).m_60955_(), DynamiteType.CALCIUM));

    public static final RegistryObject<Block> URANIUM_DYNAMITE = BLOCKS.register("uranium_dynamite", () ->
            new DynamiteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_)
                    .m_60978_(0.5f).m_60918_(SoundType.f_56740_).m_60955_(), DynamiteType.URANIUM));

    // Battery blocks
    public static final RegistryObject<Block> BATTERY_SMALL = BLOCKS.register("battery_small_block", () ->
            new BatteryBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_(), LithiumBatteryItem.BatterySize.SMALL));

    /**
     * Battery blocks use m_60978_(2.0f) and, unlike the machines, make no m_60999_() call. Each
     * passes its LithiumBatteryItem.BatterySize, and their registry names end in _block while the
     * field names do not.
     */
    public static final RegistryObject<Block> BATTERY_MEDIUM = BLOCKS.register("battery_medium_block", () ->
            new BatteryBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_(), LithiumBatteryItem.BatterySize.MEDIUM));

    public static final RegistryObject<Block> BATTERY_LARGE = BLOCKS.register("battery_large_block", () ->
            new BatteryBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_(), LithiumBatteryItem.BatterySize.LARGE));

    // Electric machines
    public static final RegistryObject<Block> ELECTRIC_MOTOR = BLOCKS.register("electric_motor", () ->
            new ElectricMotorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    /**
     * Same chain as ELECTRIC_MOTOR, except m_60978_ takes 4.0f rather than 3.5f.
     */
    public static final RegistryObject<Block> ENERGY_BANK = BLOCKS.register("energy_bank", () ->
            new EnergyBankBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(4.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_()));

    /**
     * Must be called with the mod event bus before registration starts. Until then each
     * RegistryObject here is empty and get() throws, and the CCBlockEntities suppliers depend on
     * these entries.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
