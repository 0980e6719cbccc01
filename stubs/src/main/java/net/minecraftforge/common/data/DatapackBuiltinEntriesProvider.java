// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraftforge.common.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

/** Runs the bootstraps in order and writes each entry of its mod ids as JSON under data/. */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    /**
     * The registries future is ignored, so entries come only from the builder's bootstraps, while
     * Forge's provider lays them over that lookup.
     */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run() {
        Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();
        for (RegistrySetBuilder.Entry<?> entry : builder.getEntries()) bootstrap(entry, entries);
        try {
            for (Map.Entry<ResourceKey<?>, Object> e : entries.entrySet()) {
                ResourceLocation id = e.getKey().location();
                if (!modIds.contains(id.getNamespace())) continue;
                ResourceLocation registry = e.getKey().registry();
                String folder = registry.getNamespace().equals("minecraft") ? registry.getPath() : registry.getNamespace() + "/" + registry.getPath();
                Path file = output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json");
                Files.createDirectories(file.getParent());
                Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(encode(e.getValue())));
            }
        } catch (IOException ex) {
            return CompletableFuture.failedFuture(ex);
        }
        return CompletableFuture.completedFuture(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> void bootstrap(RegistrySetBuilder.Entry<T> entry, Map<ResourceKey<?>, Object> entries) {
        entry.bootstrap().run(new BootstapContext<T>() {
            @Override public Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) {
                if (entries.containsKey(key)) throw new IllegalStateException("Duplicate entry " + key);
                entries.put(key, value);
                return new Holder.Reference<>(key, value);
            }

            @Override public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry) {
                return new HolderGetter<S>() {
                    @Override public Holder.Reference<S> m_255043_(ResourceKey<S> key) {
                        // Resolves only keys that these bootstraps registered, so a reference to a
                        // vanilla entry throws here, while Forge finds it in the registries
                        // lookup.
                        if (!entries.containsKey(key)) throw new IllegalStateException("Missing element " + key);
                        return new Holder.Reference<>(key, (S) entries.get(key));
                    }

                    @Override public HolderSet.Named<S> m_254956_(TagKey<S> tag) { return new HolderSet.Named<>(tag); }
                };
            }
        });
    }

    /**
     * Encodes by hand only ore features with tag-match targets, the four placement types below and
     * Forge's add-features modifier, and throws for anything else, while the game encodes any
     * entry through its registry codec.
     */
    private static JsonElement encode(Object value) {
        JsonObject json = new JsonObject();
        if (value instanceof ConfiguredFeature<?, ?> cf && cf.config() instanceof OreConfiguration ore) {
            json.addProperty("type", "minecraft:" + cf.feature().getName());
            JsonObject config = new JsonObject();
            JsonArray targets = new JsonArray();
            for (OreConfiguration.TargetBlockState t : ore.targetStates()) {
                JsonObject target = new JsonObject();
                JsonObject rule = new JsonObject();
                rule.addProperty("predicate_type", "minecraft:tag_match");
                rule.addProperty("tag", ((TagMatchTest) t.target()).getTag().location().toString());
                target.add("target", rule);
                target.add("state", encodeState(t.state()));
                targets.add(target);
            }
            config.add("targets", targets);
            config.addProperty("size", ore.size());
            config.addProperty("discard_chance_on_air_exposure", ore.discardChanceOnAirExposure());
            json.add("config", config);
        } else if (value instanceof PlacedFeature pf) {
            json.addProperty("feature", ((Holder.Reference<?>) pf.feature()).key().location().toString());
            JsonArray placement = new JsonArray();
            for (Object m : pf.placement()) {
                JsonObject p = new JsonObject();
                if (m instanceof CountPlacement c) {
                    p.addProperty("type", "minecraft:count");
                    p.addProperty("count", c.getCount());
                } else if (m instanceof InSquarePlacement) {
                    p.addProperty("type", "minecraft:in_square");
                } else if (m instanceof HeightRangePlacement h) {
                    p.addProperty("type", "minecraft:height_range");
                    JsonObject height = new JsonObject();
                    height.addProperty("type", "minecraft:uniform");
                    height.add("min_inclusive", anchor(h.getMin().absolute()));
                    height.add("max_inclusive", anchor(h.getMax().absolute()));
                    p.add("height", height);
                } else if (m instanceof BiomeFilter) {
                    p.addProperty("type", "minecraft:biome");
                }
                // Any other placement modifier is written as an empty object.
                placement.add(p);
            }
            json.add("placement", placement);
        } else if (value instanceof ForgeBiomeModifiers.AddFeaturesBiomeModifier bm) {
            json.addProperty("type", "forge:add_features");
            json.add("biomes", holderSet(bm.biomes()));
            json.add("features", holderSet(bm.features()));
            json.addProperty("step", bm.step().name().toLowerCase());
        } else {
            throw new IllegalArgumentException("No encoder for " + value);
        }
        return json;
    }

    private static JsonElement holderSet(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) return new JsonPrimitive("#" + named.key().location());
        JsonArray array = new JsonArray();
        for (Holder<?> h : ((HolderSet.Direct<?>) set).contents()) array.add(((Holder.Reference<?>) h).key().location().toString());
        return array.size() == 1 ? array.get(0) : array;
    }

    private static JsonObject anchor(int y) {
        JsonObject a = new JsonObject();
        a.addProperty("absolute", y);
        return a;
    }

    private static JsonObject encodeState(BlockState state) {
        JsonObject s = new JsonObject();
        // Writes only the block name, without the Properties object the game's state codec adds
        // for a block that has properties.
        s.addProperty("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
        return s;
    }
}
