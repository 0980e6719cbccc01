/*
 * Holds three resource keys with the same registries and locations as the keys in CCWorldGen. Both
 * sets therefore name the same configured feature, placed feature and biome modifier, and a change
 * to one location must be made in both classes.
 */
package com.lorravan.createchemistry.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class OreGeneration {

    public static final ResourceKey<ConfiguredFeature<?, ?>> URANIUM_ORE_KEY =
            ResourceKey.m_135785_(Registries.f_256911_,
                    new ResourceLocation("createchemistry", "uranium_ore"));

    /**
     * Its path matches URANIUM_ORE_KEY, but it is kept apart from it by the PlacedFeature
     * registry.
     */
    public static final ResourceKey<PlacedFeature> URANIUM_ORE_PLACED_KEY =
            ResourceKey.m_135785_(Registries.f_256988_,
                    new ResourceLocation("createchemistry", "uranium_ore"));

    public static final ResourceKey<BiomeModifier> URANIUM_ORE_BIOME_MODIFIER =
            ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
                    new ResourceLocation("createchemistry", "add_uranium_ore"));
}
