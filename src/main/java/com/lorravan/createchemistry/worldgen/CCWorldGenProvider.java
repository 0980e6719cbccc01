/*
 * Runs at data generation and writes the uranium worldgen entries as datapack JSON. BUILDER ties
 * three registries to the CCWorldGen bootstrap methods, and the base provider runs them against
 * the supplied registry lookups.
 */
package com.lorravan.createchemistry.worldgen;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * DataProvider, который регистрирует наши датапак-записи генерации мира.
 */
public class CCWorldGenProvider extends DatapackBuiltinEntriesProvider {

    /**
     * Shared static builder: each registry key is paired with the bootstrap that fills it, and
     * placed features and biome modifiers resolve earlier entries by key.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .m_254916_(Registries.f_256911_,
                    CCWorldGen::bootstrapConfiguredFeatures)
            .m_254916_(Registries.f_256988_,
                    CCWorldGen::bootstrapPlacedFeatures)
            .m_254916_(ForgeRegistries.Keys.BIOME_MODIFIERS,
                    CCWorldGen::bootstrapBiomeModifiers);

    /**
     * @param output      куда писать JSON-файлы
     * @param registries  провайдер холдер-лукапов всех реестров
     */
    public CCWorldGenProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> registries) {

        // Passing Set.of("createchemistry") limits the output to entries in that namespace.
        super(output, registries, BUILDER, Set.of("createchemistry"));
    }
}
