/*
 * Mod entry point: the constructor attaches the mod's deferred registries and lifecycle listeners
 * to the mod event bus, and the runtime handlers to the game event bus. Common setup initialises
 * networking, client setup binds renderers to block entities and entities, and data generation
 * adds the worldgen provider. Work passed to enqueueWork runs on the main thread after the
 * parallel loading phase.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.client.particle.GasParticle;
import com.lorravan.createchemistry.client.render.ChemicalMixerRenderer;
import com.lorravan.createchemistry.client.render.DynamiteEntityRenderer;
import com.lorravan.createchemistry.client.render.ElectrolyzerRenderer;
import com.lorravan.createchemistry.client.render.FoamEntityRenderer;
import com.lorravan.createchemistry.client.render.UraniumArrowRenderer;
import com.lorravan.createchemistry.network.CCNetwork;
import com.lorravan.createchemistry.registry.CCBlockEntities;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCCreativeTab;
import com.lorravan.createchemistry.registry.CCEntities;
import com.lorravan.createchemistry.registry.CCFluids;
import com.lorravan.createchemistry.registry.CCItems;
import com.lorravan.createchemistry.registry.CCParticles;
import com.lorravan.createchemistry.registry.CCRecipeTypes;
import com.lorravan.createchemistry.worldgen.CCWorldGenProvider;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CreateChemistry.MODID)
public class CreateChemistry {
    public static final String MODID = "createchemistry";
    public static final Logger LOGGER = LoggerFactory.getLogger("CreateChemistry");

    public CreateChemistry() {
        // Registries must be attached to the mod bus here, during construction, before the
        // registration events fire.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        CCItems.register(modBus);
        CCBlocks.register(modBus);
        CCFluids.register(modBus);
        CCBlockEntities.register(modBus);
        CCEntities.register(modBus);
        CCCreativeTab.register(modBus);
        CCRecipeTypes.register(modBus);
        CCParticles.register(modBus);

        modBus.addListener(this::commonSetup);
        modBus.addListener(this::clientSetup);
        modBus.addListener(this::gatherData);
        // The particle listener is added only on the client, so client-only classes are not loaded
        // on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> modBus.addListener(this::registerParticles));

        // ChemistryEventHandler has instance methods, so an instance is registered;
        // AcidDamageHandler registers itself through its annotation.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new ChemistryEventHandler());

        LOGGER.info("Create: Chemistry by Elmwood loaded!");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            CCNetwork.init();
        });
    }

    /**
     * Runs only on the physical client.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // The renderers use registry objects, so they are bound here, after registration has
            // finished and the get calls can resolve.
            BlockEntityRenderers.register(
                    CCBlockEntities.CHEMICAL_MIXER.get(),
                    ChemicalMixerRenderer::new
            );
            BlockEntityRenderers.register(
                    CCBlockEntities.ELECTROLYZER.get(),
                    ElectrolyzerRenderer::new
            );

            EntityRenderers.register(CCEntities.DYNAMITE.get(), DynamiteEntityRenderer::new);
            EntityRenderers.register(CCEntities.URANIUM_ARROW.get(), UraniumArrowRenderer::new);
            EntityRenderers.register(CCEntities.FOAM.get(), FoamEntityRenderer::new);
            // The gas cloud shows itself through its own particles.
            EntityRenderers.register(CCEntities.GAS_CLOUD.get(), NoopRenderer::new);
        });
    }

    private void registerParticles(RegisterParticleProvidersEvent event) {
        // Ties the gas particle type to its provider, which receives the particle's sprite set.
        event.registerSpriteSet(CCParticles.GAS.get(), GasParticle.Provider::new);
    }

    /**
     * Runs only during data generation, not in normal play.
     */
    private void gatherData(GatherDataEvent event) {
        // The worldgen entries are data: the provider writes them only when the data run adds it.
        event.getGenerator().addProvider(event.includeServer(),
                new CCWorldGenProvider(event.getGenerator().getPackOutput(), event.getLookupProvider()));
    }
}
