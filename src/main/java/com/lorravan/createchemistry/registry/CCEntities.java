/*
 * Declares four entity types in one DeferredRegister. Each is built from an EntityType.Builder
 * with a constructor reference and MobCategory.MISC, inside a supplier that runs at registry time
 * once register(bus) has attached the register.
 */
package com.lorravan.createchemistry.registry;

import com.lorravan.createchemistry.content.dynamite.DynamiteEntity;
import com.lorravan.createchemistry.content.effects.FoamEntity;
import com.lorravan.createchemistry.content.effects.GasCloudEntity;
import com.lorravan.createchemistry.content.weapons.UraniumArrowEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity types for thrown dynamite, the uranium arrow, foam and the gas cloud.
 */
public class CCEntities {
    /**
     * Types are keyed under createchemistry, for example createchemistry:gas_cloud.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "createchemistry");

    /**
     * The string given to m_20712_ repeats the registry name. DYNAMITE passes 10 to both m_20702_
     * and m_20717_, while URANIUM_ARROW passes 4 and 20.
     */
    public static final RegistryObject<EntityType<DynamiteEntity>> DYNAMITE = ENTITIES.register("dynamite",
            () -> EntityType.Builder.<DynamiteEntity>m_20704_(DynamiteEntity::new, MobCategory.MISC)
                    .m_20699_(0.98F, 0.98F)
                    .m_20702_(10)
                    .m_20717_(10)
                    .m_20712_("dynamite"));

    public static final RegistryObject<EntityType<UraniumArrowEntity>> URANIUM_ARROW = ENTITIES.register("uranium_arrow",
            () -> EntityType.Builder.<UraniumArrowEntity>m_20704_(UraniumArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("uranium_arrow"));

    /**
     * FOAM calls neither m_20702_ nor m_20717_, so it keeps the builder's defaults for both;
     * m_20699_ gets 1.0F twice.
     */
    public static final RegistryObject<EntityType<FoamEntity>> FOAM = ENTITIES.register("foam",
            () -> EntityType.Builder.<FoamEntity>m_20704_(FoamEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F)
                    .m_20712_("foam"));

    /**
     * Sized as the effect box of GasCloudEntity: 6 wide and 4 high.
     */
    public static final RegistryObject<EntityType<GasCloudEntity>> GAS_CLOUD = ENTITIES.register("gas_cloud",
            () -> EntityType.Builder.<GasCloudEntity>m_20704_(GasCloudEntity::new, MobCategory.MISC)
                    .m_20699_(6.0F, 4.0F)
                    .m_20712_("gas_cloud"));

    /**
     * Must be called once with the mod event bus; until the registry event fires, get() on any of
     * these RegistryObjects throws.
     */
    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
