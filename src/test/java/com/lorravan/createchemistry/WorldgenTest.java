/*
 * Two checks on the uranium ore. The first calls m_214162_ 800 times on each ore block with a
 * seeded random and expects about one f_123763_ particle per eight calls, all near the block. The
 * second posts a GatherDataEvent to the mod bus, runs the generator into a temporary folder, and
 * reads back the three worldgen JSON files it writes, checking their fields. read maps a short
 * path to the file under data/createchemistry in that folder.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorravan.createchemistry.registry.CCBlocks;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.data.DataGenerator;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.data.event.GatherDataEvent;

/** Jobs 29 and 36: uranium ore particles, and the data run writing the ore's worldgen entries. */
class WorldgenTest {
    private static final net.minecraftforge.fml.ModLoader MOD = TestWorld.MOD;

    @Test
    void uraniumOreGivesARisingParticleAboutOneTickInEight() {
        // Each ore gets a fresh ClientLevel and the same seed 42, so the counts of the two ores do
        // not mix.
        for (Block ore : new Block[]{CCBlocks.URANIUM_ORE.get(), CCBlocks.DEEPSLATE_URANIUM_ORE.get()}) {
            ClientLevel level = new ClientLevel();
            RandomSource random = RandomSource.create(42);
            BlockPos pos = new BlockPos(10, -20, 10);
            for (int i = 0; i < 800; i++) ore.m_214162_(ore.defaultBlockState(), level, pos, random);
            int count = level.particleCount(ParticleTypes.f_123763_);
            // One in eight of 800 calls is about 100. The exclusive bounds 60 and 140 allow for
            // random spread.
            assertTrue(count > 60 && count < 140, "particles: " + count);
            // The f_123763_ count equals the total particle count, so no other particle type is
            // emitted.
            assertEquals(count, level.particles.size());
            // Every particle must lie within 1.5 of the block centre (10.5, -19.5) in x and y. z
            // is not checked.
            for (Level.Particle p : level.particles) assertTrue(Math.abs(p.x() - 10.5) < 1.5 && Math.abs(p.y() + 19.5) < 1.5);
        }
    }

    private static JsonObject read(Path root, String path) throws IOException {
        // A file the run did not write makes Files.readString throw NoSuchFileException, an
        // IOException, which fails the test.
        return JsonParser.parseString(Files.readString(root.resolve("data/createchemistry/" + path + ".json"))).getAsJsonObject();
    }

    @Test
    void dataRunWritesTheOresFeatureEntries(@TempDir Path out) throws IOException {
        DataGenerator generator = new DataGenerator(out);
        // The event carries an already completed, empty HolderLookup.Provider. It is posted before
        // run, so whatever the mod's handler adds to the generator is in place when run writes.
        MOD.modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new HolderLookup.Provider() {})));
        generator.run();

        JsonObject configured = read(out, "worldgen/configured_feature/uranium_ore");
        assertEquals("minecraft:ore", configured.get("type").getAsString());
        JsonObject config = configured.getAsJsonObject("config");
        assertEquals(5, config.get("size").getAsInt());
        assertEquals(0.5, config.get("discard_chance_on_air_exposure").getAsDouble());
        JsonArray targets = config.getAsJsonArray("targets");
        // Target order matters: index 0 pairs stone replaceables with the plain ore, and index 1
        // pairs deepslate replaceables with the deepslate ore.
        assertEquals("minecraft:stone_ore_replaceables", targets.get(0).getAsJsonObject().getAsJsonObject("target").get("tag").getAsString());
        assertEquals("createchemistry:uranium_ore", targets.get(0).getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());
        assertEquals("minecraft:deepslate_ore_replaceables", targets.get(1).getAsJsonObject().getAsJsonObject("target").get("tag").getAsString());
        assertEquals("createchemistry:deepslate_uranium_ore", targets.get(1).getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());

        JsonObject placed = read(out, "worldgen/placed_feature/uranium_ore");
        assertEquals("createchemistry:uranium_ore", placed.get("feature").getAsString());
        JsonArray placement = placed.getAsJsonArray("placement");
        // The placement list is read by position: a count of 4, then in_square, then a height
        // range from -50 to 10 absolute, then the biome filter last.
        assertEquals(4, placement.get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals("minecraft:in_square", placement.get(1).getAsJsonObject().get("type").getAsString());
        JsonObject height = placement.get(2).getAsJsonObject().getAsJsonObject("height");
        assertEquals(-50, height.getAsJsonObject("min_inclusive").get("absolute").getAsInt());
        assertEquals(10, height.getAsJsonObject("max_inclusive").get("absolute").getAsInt());
        assertEquals("minecraft:biome", placement.get(3).getAsJsonObject().get("type").getAsString());

        JsonObject modifier = read(out, "forge/biome_modifier/add_uranium_ore");
        assertEquals("forge:add_features", modifier.get("type").getAsString());
        assertEquals("#minecraft:is_overworld", modifier.get("biomes").getAsString());
        // The modifier adds the placed uranium_ore feature to overworld-tagged biomes at the
        // underground_ores step.
        assertEquals("createchemistry:uranium_ore", modifier.get("features").getAsString());
        assertEquals("underground_ores", modifier.get("step").getAsString());
    }
}
