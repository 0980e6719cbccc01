/*
 * Tests what happens when chemical elements meet water, how one reaction sets off reactive drops
 * around it, the element tooltips, and the static reaction helpers. Explosions are recorded in
 * world.level.explosions, and powers() reads their radii in order, so each list assertion checks
 * which reactions fired and in what order. Water checks on dropped items only run on a ten-tick
 * beat of game time and only near a player, so tests place a player and time their ticks to match.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.content.dynamite.LitDynamiteBlock;
import com.lorravan.createchemistry.content.effects.ExplosionEffect;
import com.lorravan.createchemistry.content.elements.ElementType;
import com.lorravan.createchemistry.content.reactions.ReactionManager;
import com.lorravan.createchemistry.content.reactions.SodiumWaterReaction;
import com.lorravan.createchemistry.registry.CCItems;
import com.lorravan.createchemistry.util.ChemistryHelper;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;

/** Jobs 3, 4 and 15: elements meeting water, chain reactions, and the public reaction helpers. */
class ReactionsTest {
    private final TestWorld world = new TestWorld();

    private List<Float> powers() {
        return world.level.explosions.stream().map(e -> e.radius).toList();
    }

    @Test
    void elementsDroppedInWaterReactByType() {
        // A player nearby, since drops far from every player are not checked.
        world.player(30, 64, 0);
        for (int x : new int[]{0, 20, 40, 60}) world.set(new BlockPos(x, 64, 20), Blocks.f_49990_);
        ItemEntity sodium = world.drop(CCItems.SODIUM.get(), 0.5, 64.1, 20.5);
        // One block above the water still reacts.
        ItemEntity lithium = world.drop(CCItems.LITHIUM.get(), 20.5, 65.1, 20.5);   // just above the water
        ItemEntity calcium = world.drop(CCItems.CALCIUM.get(), 40.5, 64.1, 20.5);
        ItemEntity iron = world.drop(CCItems.IRON_DUST.get(), 60.5, 64.1, 20.5);

        world.tick(1);

        assertTrue(sodium.isRemoved() && lithium.isRemoved() && calcium.isRemoved());
        assertFalse(iron.isRemoved());
        // Only sodium (3.0) and lithium (1.5) explode; calcium reacts without an explosion and
        // iron dust does not react.
        assertEquals(List.of(3.0f, 1.5f), powers());
        Explosion first = world.level.explosions.get(0);
        assertEquals(0.5, first.x);
        // The first explosion is centred on the water block at x + 0.5 and y + 0.5.
        assertEquals(64.5, first.y);
        assertTrue(world.level.particleCount(ParticleTypes.f_123772_) >= 20); // the calcium fizz
    }

    @Test
    void nothingHappensOffTheTenTickBeatOrFarFromPlayers() {
        world.player(0, 64, 0);
        world.set(new BlockPos(100, 64, 0), Blocks.f_49990_);
        // Placed 100 blocks from the only player, so it never reacts.
        ItemEntity far = world.drop(CCItems.POTASSIUM.get(), 100.5, 64.1, 0.5);
        // Game time is set after the far drop's placement, so the first checked tick is the one at
        // game time 10.
        world.level.setGameTime(1);
        world.set(new BlockPos(3, 64, 0), Blocks.f_49990_);
        ItemEntity near = world.drop(CCItems.POTASSIUM.get(), 3.5, 64.1, 0.5);

        world.tick(8); // game time 1..8: no check
        assertFalse(near.isRemoved());
        world.tick(1); // game time 9 ends, 10 is next
        // The near potassium reacts only once the tick at game time 10 runs.
        world.tick(1);
        assertTrue(near.isRemoved());
        assertFalse(far.isRemoved());
    }

    @Test
    void reactiveItemsNearbyGoOffNearestFirstFromTheirThreads() {
        // Standing 7 blocks from the magnesium drop.
        Player player = world.player(0.5, 64, 17.5); // within the magnesium flash
        world.set(new BlockPos(0, 64, 10), Blocks.f_49990_);
        world.drop(CCItems.SODIUM.get(), 0.5, 64.1, 10.5);
        ItemEntity potassium = world.drop(CCItems.POTASSIUM.get(), 0.5, 64.5, 12.5);
        world.drop(CCItems.PHOSPHORUS.get(), 3.5, 64.5, 10.5);
        world.drop(CCItems.MAGNESIUM.get(), 0.5, 64.5, 14.5);
        world.drop(CCItems.CALCIUM.get(), 5.5, 64.5, 10.5);
        // Reactive but lying at the reaction's own centre, so the chain skips it.
        ItemEntity stays = world.drop(CCItems.PHOSPHORUS.get(), 0.5, 64.6, 10.5); // at the reaction's centre

        world.tick(1);
        assertTrue(potassium.isRemoved());
        assertFalse(stays.isRemoved());
        // waitFor allows up to 60 ticks for the cloud particles of calcium, the farthest drop.
        assertTrue(world.waitFor(() -> world.level.particleCount(ParticleTypes.CLOUD) > 0, 60)); // calcium, 5 blocks off, is last

        assertEquals(List.of(3.0f, 5.0f, 1.0f), powers().subList(0, 3)); // Na, then K at 2, Mg at 4 blocks
        // The phosphorus drop 3 blocks away leaves fire at its block.
        assertEquals(Blocks.FIRE, world.level.getBlockState(new BlockPos(3, 64, 10)).getBlock());
        assertTrue(player.hasEffect(MobEffects.BLINDNESS));
    }

    @Test
    void elementUsedTowardWaterReactsThereAndUsesOne() {
        Player player = world.player(0.5, 64, 0.5);
        player.setRotation(0, 90);                      // looks along -x: the block two ahead of the eyes is (-2, 65, 0)
        ItemStack sodium = new ItemStack(CCItems.SODIUM.get(), 4);
        world.hold(player, sodium);

        // With no water in line of sight the use passes and the stack keeps its 4.
        assertEquals(InteractionResult.PASS, sodium.getItem().m_7203_(world.level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(4, sodium.getCount());

        world.set(new BlockPos(-2, 65, 0), Blocks.f_49990_);
        // With water there the use succeeds, takes one unit and explodes at power 3.0.
        assertEquals(InteractionResult.SUCCESS, sodium.getItem().m_7203_(world.level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(3, sodium.getCount());
        assertEquals(List.of(3.0f), powers());
        // The explosion is centred on the water block, -2 + 0.5 = -1.5.
        assertEquals(-1.5, world.level.explosions.get(0).x);

        ItemStack iron = new ItemStack(CCItems.IRON_DUST.get());
        // A non-reactive element passes even with water in line of sight.
        assertEquals(InteractionResult.PASS, iron.getItem().m_7203_(world.level, player, InteractionHand.MAIN_HAND).getResult());
    }

    @Test
    void elementTooltipFollowsTheTypeFlags() {
        // Lines follow the element type: salt shows only its symbol, calcium reacts with water but
        // needs no gloves, and uranium is dangerous and radioactive but does not react with water.
        assertEquals(List.of("Symbol: Na", "Atomic number: 11", "Reacts with water!", "Dangerous: wear rubber gloves"),
                TestWorld.tooltip(new ItemStack(CCItems.SODIUM.get())));
        assertEquals(List.of("Symbol: NaCl"), TestWorld.tooltip(new ItemStack(CCItems.SALT.get())));
        assertEquals(List.of("Symbol: Ca", "Atomic number: 20", "Reacts with water!"), TestWorld.tooltip(new ItemStack(CCItems.CALCIUM.get())));
        assertEquals(List.of("Symbol: U", "Atomic number: 92", "Dangerous: wear rubber gloves", "Radioactive"),
                TestWorld.tooltip(new ItemStack(CCItems.URANIUM.get())));
    }

    @Test
    void publicReactionHelpers() {
        BlockPos pos = new BlockPos(0, 70, 0);
        ExplosionEffect.chemicalExplosion(world.level, pos, 2.0f, true);
        Explosion blast = world.level.explosions.get(0);
        assertEquals(2.0f, blast.radius);
        assertTrue(blast.fire);
        // A server-side explosion also spawns 40 particles of ParticleTypes.f_123744_.
        assertEquals(40, world.level.particleCount(ParticleTypes.f_123744_));

        ClientLevel client = new ClientLevel();
        ExplosionEffect.chemicalExplosion(client, pos, 2.0f, true);
        ReactionManager.triggerWaterReaction(client, pos, ElementType.POTASSIUM);
        // On a client level neither helper creates an explosion or a particle.
        assertTrue(client.explosions.isEmpty() && client.particles.isEmpty());

        SodiumWaterReaction.execute(world.level, pos, ElementType.LITHIUM);
        SodiumWaterReaction.execute(world.level, pos, ElementType.IRON);
        // Lithium adds a 1.5 explosion and iron adds none, after the 2.0 one above.
        assertEquals(List.of(2.0f, 1.5f), powers());

        // Both helper classes must agree on explosion power and glove need for every element type.
        for (ElementType type : ElementType.values()) {
            assertEquals(ReactionManager.getExplosionPower(type), ChemistryHelper.getExplosionPower(type));
            assertEquals(type.isDangerous(), ChemistryHelper.requiresGloves(type));
        }
        assertEquals(5.0f, ReactionManager.getExplosionPower(ElementType.POTASSIUM));
        assertEquals(0.0f, ReactionManager.getExplosionPower(ElementType.CALCIUM));
        // Element symbols are joined with " + "; a single element gives its symbol alone.
        assertEquals("Na + K + Li", ChemistryHelper.getReactionFormula(ElementType.SODIUM, ElementType.POTASSIUM, ElementType.LITHIUM));
        assertEquals("Na", ChemistryHelper.getReactionFormula(ElementType.SODIUM));

        LitDynamiteBlock.spawnFuseParticles(client, pos, RandomSource.create(1), true);
        // With seed 1 and true, one particle of each of the two types appears.
        assertEquals(1, client.particleCount(ParticleTypes.f_123762_));
        assertEquals(1, client.particleCount(ParticleTypes.f_123756_));
        LitDynamiteBlock.spawnFuseParticles(client, pos, RandomSource.create(1), false);
        // With false no further ParticleTypes.f_123756_ particle is added.
        assertEquals(1, client.particleCount(ParticleTypes.f_123756_));
    }
}
