/*
 * Registers three placeable liquids, hydrogen peroxide, sulfuric acid and potassium iodide
 * solution, each as a FluidType, a source fluid, a flowing fluid and a LiquidBlock under the
 * createchemistry namespace. Every entry is a lazy supplier held in a RegistryObject. That lets
 * the fields point at one another, at CCItems buckets and at CCBlocks.BLOCKS before anything
 * exists, because the suppliers only run when Forge fires the registry events. A per-fluid props
 * helper ties type, source, flowing fluid, block and bucket together. register(IEventBus) must be
 * called during mod construction to attach the two registers owned here.
 */
package com.lorravan.createchemistry.registry;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CCFluids {

    /**
     * Fluids and fluid types live in separate Forge registries, so each needs its own
     * DeferredRegister. Both use the createchemistry namespace, giving ids such as
     * createchemistry:sulfuric_acid.
     */
    public static final DeferredRegister<Fluid>     FLUIDS       = DeferredRegister.create(ForgeRegistries.FLUIDS, "createchemistry");
    public static final DeferredRegister<FluidType> FLUID_TYPES  = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "createchemistry");

    /**
     * All three fluids reuse the vanilla water textures and differ on screen only by the value
     * returned from getTintColor.
     */
    private static final ResourceLocation WATER_STILL   = new ResourceLocation("minecraft", "block/water_still");
    private static final ResourceLocation WATER_FLOW    = new ResourceLocation("minecraft", "block/water_flow");
    private static final ResourceLocation WATER_OVERLAY = new ResourceLocation("minecraft", "block/water_overlay");

    /**
     * The path hydrogen_peroxide is used for the type, the source fluid and the block. This is
     * allowed because each goes into a different register, but a second hydrogen_peroxide in the
     * same register would be rejected as a duplicate registration.
     */
    public static final RegistryObject<FluidType> HYDROGEN_PEROXIDE_TYPE = FLUID_TYPES.register("hydrogen_peroxide",
        () -> new FluidType(FluidType.Properties.create().density(1450).viscosity(1200)) {
            // Forge calls this to collect the client render extension. The anonymous class returns
            // constant textures, so only the tint changes from one fluid to the next.
            @Override public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                consumer.accept(new IClientFluidTypeExtensions() {
                    @Override public ResourceLocation getStillTexture()   { return WATER_STILL; }
                    @Override public ResourceLocation getFlowingTexture() { return WATER_FLOW; }
                    @Override public ResourceLocation getOverlayTexture() { return WATER_OVERLAY; }
                    // The tint is read as ARGB, so the leading FF byte is the alpha and keeps the
                    // tinted water texture fully opaque.
                    @Override public int getTintColor()                   { return 0xFFCCEEFF; }
                });
            }
        });

    /**
     * Source and flowing each call makeHydrogenPeroxideProps and get a fresh Properties object.
     * Both objects hold the same RegistryObjects, so once registration has run, each fluid can
     * resolve its partner, its type, its block and its bucket.
     */
    public static final RegistryObject<FlowingFluid> HYDROGEN_PEROXIDE_SOURCE = FLUIDS.register("hydrogen_peroxide",
        () -> new ForgeFlowingFluid.Source(makeHydrogenPeroxideProps()));

    public static final RegistryObject<FlowingFluid> HYDROGEN_PEROXIDE_FLOWING = FLUIDS.register("hydrogen_peroxide_flowing",
        () -> new ForgeFlowingFluid.Flowing(makeHydrogenPeroxideProps()));

    /**
     * The block is registered into CCBlocks.BLOCKS, not a register owned here, so it is added only
     * if CCFluids is initialised before that register's block event fires. Calling
     * register(IEventBus) below triggers that initialisation. LiquidBlock receives the
     * RegistryObject rather than get(), which defers the lookup of the source fluid until the
     * block needs it.
     */
    public static final RegistryObject<LiquidBlock> HYDROGEN_PEROXIDE_BLOCK = CCBlocks.BLOCKS.register("hydrogen_peroxide",
        () -> new LiquidBlock(HYDROGEN_PEROXIDE_SOURCE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));

    /**
     * Builds the link set shared by the hydrogen peroxide source and flowing fluids, passing every
     * part as a RegistryObject. It may be called from inside the suppliers before the other
     * entries exist, as long as nothing reads them until the events have run.
     */
    private static ForgeFlowingFluid.Properties makeHydrogenPeroxideProps() {
        return new ForgeFlowingFluid.Properties(HYDROGEN_PEROXIDE_TYPE, HYDROGEN_PEROXIDE_SOURCE, HYDROGEN_PEROXIDE_FLOWING)
            .block(HYDROGEN_PEROXIDE_BLOCK).bucket(CCItems.HYDROGEN_PEROXIDE_BUCKET);
    }

    /**
     * Sulfuric acid repeats the four-part pattern with density 1840 and viscosity 2000, the
     * highest values of the three fluids.
     */
    public static final RegistryObject<FluidType> SULFURIC_ACID_TYPE = FLUID_TYPES.register("sulfuric_acid",
        () -> new FluidType(FluidType.Properties.create().density(1840).viscosity(2000)) {
            @Override public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                consumer.accept(new IClientFluidTypeExtensions() {
                    @Override public ResourceLocation getStillTexture()   { return WATER_STILL; }
                    @Override public ResourceLocation getFlowingTexture() { return WATER_FLOW; }
                    @Override public ResourceLocation getOverlayTexture() { return WATER_OVERLAY; }
                    @Override public int getTintColor()                   { return 0xFFEEDD33; }
                });
            }
        });

    public static final RegistryObject<FlowingFluid> SULFURIC_ACID_SOURCE = FLUIDS.register("sulfuric_acid",
        () -> new ForgeFlowingFluid.Source(makeSulfuricAcidProps()));

    public static final RegistryObject<FlowingFluid> SULFURIC_ACID_FLOWING = FLUIDS.register("sulfuric_acid_flowing",
        () -> new ForgeFlowingFluid.Flowing(makeSulfuricAcidProps()));

    public static final RegistryObject<LiquidBlock> SULFURIC_ACID_BLOCK = CCBlocks.BLOCKS.register("sulfuric_acid",
        () -> new LiquidBlock(SULFURIC_ACID_SOURCE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));

    /**
     * Mirrors makeHydrogenPeroxideProps for sulfuric acid. Putting a field from another fluid here
     * would link the wrong block or bucket, and nothing at construction time would notice.
     */
    private static ForgeFlowingFluid.Properties makeSulfuricAcidProps() {
        return new ForgeFlowingFluid.Properties(SULFURIC_ACID_TYPE, SULFURIC_ACID_SOURCE, SULFURIC_ACID_FLOWING)
            .block(SULFURIC_ACID_BLOCK).bucket(CCItems.SULFURIC_ACID_BUCKET);
    }

    /**
     * Potassium iodide solution uses density 1100 and viscosity 1000; that viscosity equals the
     * FluidType default.
     */
    public static final RegistryObject<FluidType> POTASSIUM_IODIDE_SOLUTION_TYPE = FLUID_TYPES.register("potassium_iodide_solution",
        () -> new FluidType(FluidType.Properties.create().density(1100).viscosity(1000)) {
            @Override public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                consumer.accept(new IClientFluidTypeExtensions() {
                    @Override public ResourceLocation getStillTexture()   { return WATER_STILL; }
                    @Override public ResourceLocation getFlowingTexture() { return WATER_FLOW; }
                    @Override public ResourceLocation getOverlayTexture() { return WATER_OVERLAY; }
                    @Override public int getTintColor()                   { return 0xFFCC8822; }
                });
            }
        });

    public static final RegistryObject<FlowingFluid> POTASSIUM_IODIDE_SOLUTION_SOURCE = FLUIDS.register("potassium_iodide_solution",
        () -> new ForgeFlowingFluid.Source(makePotassiumIodideSolutionProps()));

    public static final RegistryObject<FlowingFluid> POTASSIUM_IODIDE_SOLUTION_FLOWING = FLUIDS.register("potassium_iodide_solution_flowing",
        () -> new ForgeFlowingFluid.Flowing(makePotassiumIodideSolutionProps()));

    public static final RegistryObject<LiquidBlock> POTASSIUM_IODIDE_SOLUTION_BLOCK = CCBlocks.BLOCKS.register("potassium_iodide_solution",
        () -> new LiquidBlock(POTASSIUM_IODIDE_SOLUTION_SOURCE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));

    private static ForgeFlowingFluid.Properties makePotassiumIodideSolutionProps() {
        return new ForgeFlowingFluid.Properties(POTASSIUM_IODIDE_SOLUTION_TYPE, POTASSIUM_IODIDE_SOLUTION_SOURCE,
                POTASSIUM_IODIDE_SOLUTION_FLOWING).block(POTASSIUM_IODIDE_SOLUTION_BLOCK).bucket(CCItems.POTASSIUM_IODIDE_SOLUTION_BUCKET);
    }

    /**
     * Attaches both registers to the mod event bus, which must happen before the registry events
     * fire. The fluid blocks go through CCBlocks.BLOCKS, which this method does not attach.
     */
    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
        FLUIDS.register(eventBus);
    }
}
