// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraftforge.fml.loading;

import mezz.jei.library.JeiRunner;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Starts the mod in the stand-in host: load, setups, JEI, one server tick loop with a player. */
public class StandInMain {
    public static void main(String[] args) {
        ModLoader mod = ModLoader.load();
        System.out.println("Loaded mod " + mod.modId + " (" + mod.modInstance.getClass().getName() + ")");
        print("blocks", ForgeRegistries.BLOCKS, mod.modId);
        print("items", ForgeRegistries.ITEMS, mod.modId);
        print("fluids", ForgeRegistries.FLUIDS, mod.modId);
        print("fluid types", IForgeRegistry.of(ForgeRegistries.Keys.FLUID_TYPES), mod.modId);
        print("entity types", ForgeRegistries.ENTITY_TYPES, mod.modId);
        print("particle types", ForgeRegistries.PARTICLE_TYPES, mod.modId);
        print("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES, mod.modId);
        print("creative tabs", IForgeRegistry.of(net.minecraft.core.registries.Registries.f_279569_), mod.modId);

        JeiRunner jei = new JeiRunner();
        jei.run(mod.jeiPlugins);
        jei.categories.forEach((type, category) -> System.out.println("JEI category " + type.getUid() + ": "
                + category.getTitle().getString() + ", " + jei.recipes.getOrDefault(type, java.util.List.of()).size() + " recipes"));

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        Player player = new Player(level);
        level.addFreshEntity(player);
        // The server is ticked a fixed 40 times and then stopped, unlike the real game, whose
        // server keeps ticking every 50 milliseconds until it is shut down.
        for (int i = 0; i < 40; i++) server.tick();
        System.out.println("Server ran " + server.m_129921_() + " ticks; level game time " + level.getGameTime()
                + ", players " + level.players().size());
        server.stop();
    }

    private static void print(String what, IForgeRegistry<?> registry, String modId) {
        var ids = registry.getKeys().stream().filter(id -> id.getNamespace().equals(modId)).toList();
        System.out.println(ids.size() + " " + what + ": " + ids);
    }
}
