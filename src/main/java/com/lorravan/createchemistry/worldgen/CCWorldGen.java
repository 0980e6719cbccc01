/*
 * Defines keys and data-generation bootstrap methods that build a three-stage chain for uranium
 * ore. The configured stage describes which blocks the ore replaces and how large a vein is. The
 * placed stage looks up the configured one by key and adds count, spread, height and biome-filter
 * rules. The biome modifier looks up the placed one by key and attaches it to the underground-ores
 * step in biomes of one tag. Each stage finds the previous one only through these shared keys, so
 * a key must not change in one place without the other.
 */
package com.lorravan.createchemistry.worldgen;

import com.lorravan.createchemistry.registry.CCBlocks;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

public class CCWorldGen {
        /**
         * Names createchemistry:uranium_ore in the ConfiguredFeature registry, and
         * bootstrapPlacedFeatures finds the vein through this key.
         */
        public static final ResourceKey<ConfiguredFeature<?, ?>>
                URANIUM_ORE_CONFIGURED = ResourceKey.m_135785_(
                Registries.f_256911_,
                new ResourceLocation(
                        "createchemistry", "uranium_ore"));

        /**
         * Uses the same path as the configured key, but it sits in a different registry, so the
         * two entries do not collide.
         */
        public static final ResourceKey<PlacedFeature>
                URANIUM_ORE_PLACED = ResourceKey.m_135785_(
                Registries.f_256988_,
                new ResourceLocation(
                        "createchemistry", "uranium_ore"));

        /**
         * The biome modifier is the only entry that makes the ore appear in worlds.
         */
        public static final ResourceKey<BiomeModifier>
                ADD_URANIUM_ORE = ResourceKey.m_135785_(
                ForgeRegistries.Keys.BIOME_MODIFIERS,
                new ResourceLocation(
                        "createchemistry", "add_uranium_ore"));

        public static void bootstrapConfiguredFeatures(
                BootstapContext<ConfiguredFeature<?, ?>> ctx) {

            // Stone-type blocks in the first tag become the normal ore and blocks in the second
            // tag become the deepslate ore, so each variant replaces only its own host rock.
            var stoneTarget = new TagMatchTest(BlockTags.f_144266_);
            var deepslateTarget = new TagMatchTest(BlockTags.f_144267_);

            // CCBlocks.URANIUM_ORE.get() needs the block registry to be filled before this
            // bootstrap runs.
            var uraniumStone = OreConfiguration.m_161021_(
                    stoneTarget,
                    CCBlocks.URANIUM_ORE.get().m_49966_());
            var uraniumDeepslate = OreConfiguration.m_161021_(
                    deepslateTarget,
                    CCBlocks.DEEPSLATE_URANIUM_ORE.get().m_49966_());

            // In the OreConfiguration the 5 is the vein size and the 0.5f is the chance to discard
            // a block that touches air.
            ctx.m_255272_(URANIUM_ORE_CONFIGURED, new ConfiguredFeature<>(
                    Feature.f_65731_,
                    new OreConfiguration(
                            List.of(uraniumStone, uraniumDeepslate),
                            5,
                            0.5f)
            ));
        }

        public static void bootstrapPlacedFeatures(
                BootstapContext<PlacedFeature> ctx) {

            // The lookup returns a holder that refers to the configured entry by its key, so the
            // generated placed feature references it and does not inline a copy.
            var configured = ctx.m_255420_(Registries.f_256911_);

            ctx.m_255272_(URANIUM_ORE_PLACED, new PlacedFeature(
                    configured.m_255043_(URANIUM_ORE_CONFIGURED),
                    List.of(
                            CountPlacement.m_191628_(4), // 4 жилы на чанк
                            InSquarePlacement.m_191715_(),
                            HeightRangePlacement.m_191692_(
                                    VerticalAnchor.m_158922_(-50),
                                    VerticalAnchor.m_158922_(10)
                            ),
                            BiomeFilter.m_191561_()
                    )
            ));
        }

        public static void bootstrapBiomeModifiers(
                BootstapContext<BiomeModifier> ctx) {

            // The placed-feature and biome registries are both read through the context, so this
            // step can only resolve entries the earlier bootstraps registered.
            var placed  = ctx.m_255420_(Registries.f_256988_);
            var biomes  = ctx.m_255420_(Registries.f_256952_);

            // The ore is added only to biomes in one tag, and it runs during the UNDERGROUND_ORES
            // decoration step.
            ctx.m_255272_(ADD_URANIUM_ORE,
                    new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                            biomes.m_254956_(BiomeTags.f_215817_),
                            HolderSet.m_205809_(
                                    placed.m_255043_(URANIUM_ORE_PLACED)),
                            GenerationStep.Decoration.UNDERGROUND_ORES
                    ));
        }
    }
