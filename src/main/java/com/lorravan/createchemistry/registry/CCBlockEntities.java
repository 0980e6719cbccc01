/*
 * Registers the block entity types for the six machine blocks under the createchemistry namespace.
 * Each entry pairs a block entity constructor with the matching CCBlocks entry inside a lazy
 * supplier. register(bus) hands the DeferredRegister to the event bus, so those suppliers run only
 * when the registry event fires.
 */
package com.lorravan.createchemistry.registry;

import com.lorravan.createchemistry.content.electricity.ElectricMotorBlockEntity;
import com.lorravan.createchemistry.content.electricity.EnergyBankBlockEntity;
import com.lorravan.createchemistry.content.machines.centrifuge.CentrifugeBlockEntity;
import com.lorravan.createchemistry.content.machines.distiller.DistillerBlockEntity;
import com.lorravan.createchemistry.content.machines.electrolyzer.ElectrolyzerBlockEntity;
import com.lorravan.createchemistry.content.machines.mixer.ChemicalMixerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CCBlockEntities {
    /**
     * Entries are only queued here; nothing reaches the registry until register(bus) has been
     * called with the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "createchemistry");

    /**
     * The supplier calls CCBlocks.CHEMICAL_MIXER.get(), so it relies on that block already being
     * registered when it runs. The resulting type is bound to that one block only.
     */
    public static final RegistryObject<BlockEntityType<ChemicalMixerBlockEntity>> CHEMICAL_MIXER =
            BLOCK_ENTITIES.register("chemical_mixer", () ->
                    BlockEntityType.Builder.m_155273_(
                            ChemicalMixerBlockEntity::new,
                            CCBlocks.CHEMICAL_MIXER.get()
                    ).m_58966_(null)
            );

    public static final RegistryObject<BlockEntityType<ElectrolyzerBlockEntity>> ELECTROLYZER =
            BLOCK_ENTITIES.register("electrolyzer", () ->
                    BlockEntityType.Builder.m_155273_(
                            ElectrolyzerBlockEntity::new,
                            CCBlocks.ELECTROLYZER.get()
                    ).m_58966_(null)
            );

    public static final RegistryObject<BlockEntityType<CentrifugeBlockEntity>> CENTRIFUGE =
            BLOCK_ENTITIES.register("centrifuge", () ->
                    BlockEntityType.Builder.m_155273_(
                            CentrifugeBlockEntity::new,
                            CCBlocks.CENTRIFUGE.get()
                    ).m_58966_(null)
            );

    public static final RegistryObject<BlockEntityType<DistillerBlockEntity>> DISTILLER =
            BLOCK_ENTITIES.register("distiller", () ->
                    BlockEntityType.Builder.m_155273_(
                            DistillerBlockEntity::new,
                            CCBlocks.DISTILLER.get()
                    ).m_58966_(null)
            );

    /**
     * The motor and the energy bank follow the same pattern as the machines above. Each new block
     * entity type needs its own block in CCBlocks and an entry here with a unique registry name.
     */
    public static final RegistryObject<BlockEntityType<ElectricMotorBlockEntity>> ELECTRIC_MOTOR =
            BLOCK_ENTITIES.register("electric_motor", () ->
                    BlockEntityType.Builder.m_155273_(
                            ElectricMotorBlockEntity::new,
                            CCBlocks.ELECTRIC_MOTOR.get()
                    ).m_58966_(null)
            );

    public static final RegistryObject<BlockEntityType<EnergyBankBlockEntity>> ENERGY_BANK =
            BLOCK_ENTITIES.register("energy_bank", () ->
                    BlockEntityType.Builder.m_155273_(
                            EnergyBankBlockEntity::new,
                            CCBlocks.ENERGY_BANK.get()
                    ).m_58966_(null)
            );

    /**
     * Must be called during mod construction, before the registry events. Without it none of these
     * types exist, and get() on the RegistryObjects throws.
     */
    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
