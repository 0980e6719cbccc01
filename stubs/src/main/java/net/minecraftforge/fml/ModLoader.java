// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the mod whose META-INF/mods.toml is on the class path, as Forge does. */
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.FLUID_TYPES, ForgeRegistries.Keys.FLUIDS,
            ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.PARTICLE_TYPES, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeRegistries.Keys.RECIPE_SERIALIZERS, ForgeRegistries.Keys.RECIPE_TYPES, Registries.f_279569_);
    private static ModLoader loaded;

    public final String modId;
    public final Object modInstance;
    public final IEventBus modBus;
    public final List<IModPlugin> jeiPlugins = new ArrayList<>();

    private ModLoader(String modId, Object modInstance, IEventBus modBus) {
        this.modId = modId;
        this.modInstance = modInstance;
        this.modBus = modBus;
    }

    /** Loads the mod once per JVM, as the game does at start. */
    public static synchronized ModLoader load() {
        if (loaded == null) loaded = loadFrom(ModLoader.class.getClassLoader());
        return loaded;
    }

    private static ModLoader loadFrom(ClassLoader loader) {
        try {
            for (String vanilla : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
                    "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType")) {
                Class.forName(vanilla, true, loader);
            }
            URL toml = loader.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            String text;
            try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            Matcher m = MOD_ID.matcher(text);
            // Takes only the first modId via a regex, whereas Forge parses the TOML and accepts
            // several mods per file.
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            String modId = m.group(1);
            Language.getInstance().load(modId);

            List<Class<?>> classes = scan(toml, loader);
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class with value \"" + modId + "\" for the modId in mods.toml"));

            IEventBus modBus = new EventBus();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            Object instance = modClass.getConstructor().newInstance();
            ModLoader result = new ModLoader(modId, instance, modBus);

            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Registers on any side, as this stub's annotation has no Dist filter like
                // Forge's.
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
                if (c.isAnnotationPresent(JeiPlugin.class)) result.jeiPlugins.add((IModPlugin) c.getConstructor().newInstance());
            }

            // Posts RegisterEvent only for these ten registries in this order; Forge posts one for
            // each registry.
            for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) modBus.post(new RegisterEvent(key));

            FMLCommonSetupEvent common = new FMLCommonSetupEvent();
            // Posted on the calling thread here, while Forge dispatches setup events to mods in
            // parallel.
            modBus.post(common);
            common.runEnqueuedWork();
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            modBus.post(client);
            client.runEnqueuedWork();
            modBus.post(new RegisterParticleProvidersEvent());
            return result;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** The classes of the mod file that holds mods.toml, as the game scans a mod file. */
    private static List<Class<?>> scan(URL toml, ClassLoader loader) throws IOException, ClassNotFoundException {
        URI uri;
        try { uri = toml.toURI(); } catch (java.net.URISyntaxException e) { throw new IOException(e); }
        List<String> names = new ArrayList<>();
        if (uri.getScheme().equals("jar")) {
            try (FileSystem fs = FileSystems.newFileSystem(uri, Map.of())) { collect(fs.getPath("/"), names); }
        } else {
            collect(Paths.get(uri).getParent().getParent(), names);
        }
        List<Class<?>> classes = new ArrayList<>();
        // Loads every class without initializing it, where Forge reads annotations from bytecode
        // scan data instead.
        for (String name : names) classes.add(Class.forName(name, false, loader));
        return classes;
    }

    private static void collect(Path root, List<String> names) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).sorted().forEach(p -> {
                String rel = root.relativize(p).toString().replace('\\', '/');
                names.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
            });
        }
    }
}
