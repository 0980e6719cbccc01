/*
 * Drives the mod's reactions to item age, rain and splash potions on dropped element items and
 * dynamite blocks, each test in a fresh TestWorld. After ticking, the tests inspect removals, fire
 * blocks, the level's recorded explosions and the WETNESS property of dynamite. Timings are pinned
 * to the exact tick by ticking one short, asserting, then ticking once more. Items sit 20 blocks
 * apart in x, so powerAt can tell which element caused each explosion.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.content.dynamite.DynamiteBlock;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;

/** Jobs 7, 10 and 11: phosphorus catching fire, rain on elements, splash water potions. */
class WeatherTest {
    private final TestWorld world = new TestWorld();

    private boolean isFire(BlockPos pos) {
        return world.level.getBlockState(pos).getBlock() == Blocks.FIRE;
    }

    @Test
    void oldDryPhosphorusCatchesFire() {
        world.player(0, 64, 0);
        world.set(new BlockPos(10, 64, 0), Blocks.STONE);
        world.set(new BlockPos(20, 64, 0), Blocks.f_49990_);
        // Three aged phosphorus drops: one on open ground, one inside a stone block, and one
        // inside an f_49990_ block.
        ItemEntity old = world.drop(CCItems.PHOSPHORUS.get(), 0.5, 64, 10.5);
        ItemEntity buried = world.drop(CCItems.PHOSPHORUS.get(), 10.5, 64, 0.5);
        ItemEntity wet = world.drop(CCItems.PHOSPHORUS.get(), 20.5, 64, 0.5);
        // Age 60 puts each drop past the checks at ages 0, 20 and 40, which the young-phosphorus
        // test shows do not ignite it.
        old.setAge(60);
        buried.setAge(60);
        wet.setAge(60);

        // Allows up to 1000 ticks for both dry drops to vanish. The drop in the f_49990_ block
        // must still be present afterwards.
        assertTrue(world.tickUntil(() -> old.isRemoved() && buried.isRemoved(), 1000));
        assertTrue(isFire(new BlockPos(0, 64, 10)));
        assertTrue(isFire(new BlockPos(10, 65, 0)));   // its own block is stone: the one above burns
        assertFalse(wet.isRemoved());
    }

    @Test
    void youngPhosphorusWaitsForItsAge() {
        world.player(0, 64, 0);
        ItemEntity young = world.drop(CCItems.PHOSPHORUS.get(), 0.5, 64, 10.5);
        world.tick(41);                                 // checks at ages 0, 20 and 40
        assertFalse(young.isRemoved());
    }

    private float powerAt(double x) {
        // Returns the radius of the first explosion within 1 block in x of the given position, or
        // -1 when there is none. That is why the calcium check expects -1.
        return world.level.explosions.stream().filter(e -> Math.abs(e.x - x) < 1).map(e -> e.radius).findFirst().orElse(-1f);
    }

    @Test
    void rainSetsOffExposedElementsAtTheirFuse() {
        world.level.setRaining(true);
        // The player stands about 2.5 blocks from the magnesium drop, close enough to be blinded
        // by its flash.
        Player player = world.player(80.5, 64, 3);
        ItemEntity potassium = world.drop(CCItems.POTASSIUM.get(), 0.5, 64, 0.5);
        ItemEntity sodium = world.drop(CCItems.SODIUM.get(), 20.5, 64, 0.5);
        ItemEntity lithium = world.drop(CCItems.LITHIUM.get(), 40.5, 64, 0.5);
        ItemEntity calcium = world.drop(CCItems.CALCIUM.get(), 60.5, 64, 0.5);
        ItemEntity magnesium = world.drop(CCItems.MAGNESIUM.get(), 80.5, 64, 0.5);
        ItemEntity phosphorus = world.drop(CCItems.PHOSPHORUS.get(), 100.5, 64, 0.5);
        // Stone at y 70 over this drop keeps it out of the rain for the whole test.
        ItemEntity sheltered = world.drop(CCItems.POTASSIUM.get(), 120.5, 64, 0.5);
        world.set(new BlockPos(120, 70, 0), Blocks.STONE);

        // Cumulative fuses under rain: phosphorus at tick 100, potassium at 120, magnesium at 150,
        // sodium and calcium at 200, lithium at 300. The tick calls add up as 99 + 1, + 20, + 30,
        // + 50, + 100.
        world.tick(99);
        assertFalse(phosphorus.isRemoved());
        world.tick(1);
        assertTrue(phosphorus.isRemoved());
        assertTrue(isFire(new BlockPos(100, 64, 0)));
        world.tick(20);
        assertTrue(potassium.isRemoved());
        // Phosphorus only lights fire, so the first recorded explosion is the potassium one:
        // radius 5, with fire.
        Explosion blast = world.level.explosions.get(0);
        assertEquals(5f, blast.radius);
        assertTrue(blast.fire);
        world.tick(30);
        assertTrue(magnesium.isRemoved());
        assertEquals(1f, powerAt(80.5));
        assertTrue(player.hasEffect(MobEffects.BLINDNESS));
        world.tick(50);
        assertTrue(sodium.isRemoved() && calcium.isRemoved());
        assertEquals(3f, powerAt(20.5));
        assertEquals(-1f, powerAt(60.5));               // calcium only fizzes
        world.tick(100);
        assertTrue(lithium.isRemoved());
        assertEquals(1.5f, powerAt(40.5));
        // The lithium blast, radius 1.5, sets no fire.
        assertFalse(world.level.explosions.stream().filter(e -> Math.abs(e.x - 40.5) < 1).findFirst().get().fire);
        assertFalse(sheltered.isRemoved());
    }

    @Test
    void shelteredElementsDryTwiceAsFastAsTheyWet() {
        world.level.setRaining(true);
        ItemEntity potassium = world.drop(CCItems.POTASSIUM.get(), 0.5, 64, 0.5);
        // Worked timer: 100 exposed ticks, then 20 sheltered ticks drying at 2 per tick, leaves
        // 60. After re-exposure, 60 more ticks reach potassium's 120-tick fuse, so the drop
        // survives 59 ticks and goes on the 60th.
        world.tick(100);
        world.set(new BlockPos(0, 70, 0), Blocks.STONE);
        world.tick(20);                                 // 100 wet ticks dry to 60
        // The block next to the shelter still counts as exposed, while the one under the stone
        // does not.
        assertTrue(RainReactionHandler.isReallyExposedToRain(world.level, new BlockPos(1, 64, 0)));
        assertFalse(RainReactionHandler.isReallyExposedToRain(world.level, new BlockPos(0, 64, 0)));
        world.level.m_7471_(new BlockPos(0, 70, 0), false);
        world.tick(59);
        assertFalse(potassium.isRemoved());
        world.tick(1);
        assertTrue(potassium.isRemoved());
        world.level.setRaining(false);
        // Once rain stops, even the open block is no longer exposed.
        assertFalse(RainReactionHandler.isReallyExposedToRain(world.level, new BlockPos(1, 64, 0)));
    }

    @Test
    void timersOfVanishedItemsAreDroppedEveryHundredTicks() {
        world.level.setRaining(true);
        ItemEntity potassium = world.drop(CCItems.POTASSIUM.get(), 0.5, 64, 0.5);
        world.tick(90);
        // The item is saved before it is discarded, so the same entity, UUID included, can be
        // loaded back after its timer has been cleared.
        CompoundTag saved = potassium.saveWithoutId(new CompoundTag());
        potassium.discard();
        world.tick(20);                                 // the clean-up at server tick 100 drops its timer
        ItemEntity back = EntityType.ITEM.create(world.level);
        back.load(saved);                               // the same item, same UUID, starts again from 0
        world.level.addFreshEntity(back);
        // The reloaded item needs the full 120-tick potassium fuse again: still present after 119
        // ticks and gone at 120.
        world.tick(119);
        assertFalse(back.isRemoved());
        world.tick(1);
        assertTrue(back.isRemoved());
    }

    private void splash(Potion potion, double x, double z) {
        // Stone under the target gives the potion something to land on. The potion starts 3 blocks
        // above the target, is given (0, -0.5, 0) through m_20334_, and must be gone within 20
        // ticks.
        world.set(new BlockPos((int) Math.floor(x), 63, (int) Math.floor(z)), Blocks.STONE);
        ThrownPotion thrown = new ThrownPotion(world.level, x, 66, z);
        thrown.setItem(PotionUtils.setPotion(new ItemStack(Items.SPLASH_POTION), potion));
        thrown.m_20334_(0, -0.5, 0);
        world.level.addFreshEntity(thrown);
        assertTrue(world.tickUntil(thrown::isRemoved, 20));
    }

    @Test
    void splashWaterSetsOffElementsNearestFirstByDistance() {
        ItemEntity sodium = world.drop(CCItems.SODIUM.get(), 0.5, 64, 2.5);   // about 2 away: × 0.6
        ItemEntity potassium = world.drop(CCItems.POTASSIUM.get(), 0.5, 64, 1.0); // under 1 away: × 1
        ItemEntity lithium = world.drop(CCItems.LITHIUM.get(), 4.5, 64, 1.0);    // about 4 away: × 0.4
        ItemEntity calcium = world.drop(CCItems.CALCIUM.get(), -1.0, 64, 1.0);
        ItemEntity iron = world.drop(CCItems.IRON_DUST.get(), 0.5, 64, 1.5);

        // A healing splash is a control and must not set anything off.
        splash(Potions.HEALING, 0.5, 0.5);
        assertFalse(sodium.isRemoved());

        splash(Potions.f_43601_, 0.5, 0.5);
        // f_43601_ sets off all four elements but leaves the iron dust. Calcium makes no
        // explosion, so three are recorded.
        assertTrue(sodium.isRemoved() && potassium.isRemoved() && lithium.isRemoved() && calcium.isRemoved());
        assertFalse(iron.isRemoved());
        // Radii come out nearest first, each base radius from the rain test scaled by distance:
        // potassium 5 × 1 = 5, sodium 3 × 0.6 = 1.8, lithium 1.5 × 0.4 = 0.6.
        List<Float> powers = world.level.explosions.stream().map(e -> e.radius).toList();
        assertEquals(3, powers.size());
        assertEquals(5.0f, powers.get(0), 1e-5);
        assertEquals(1.8f, powers.get(1), 1e-5);
        assertEquals(0.6f, powers.get(2), 1e-5);
    }

    @Test
    void splashWaterSoaksDynamiteThatBlowsTenSecondsLater() {
        BlockPos soaked = new BlockPos(2, 64, 0);
        BlockPos dried = new BlockPos(-2, 64, 0);
        BlockPos far = new BlockPos(6, 64, 0);
        BlockPos replaced = new BlockPos(0, 64, 4);
        // Four lithium dynamite blocks: soaked at 2 blocks from the splash, dried at 2 on the
        // other side, far at 6, and replaced, which is broken and rebuilt.
        for (BlockPos pos : List.of(soaked, dried, far, replaced)) world.set(pos, CCBlocks.LITHIUM_DYNAMITE.get());
        splash(Potions.f_43599_, 0.5, 0.5);
        world.set(replaced, Blocks.AIR);                    // broken; its countdown's first poll sees it gone
        // An always-false condition makes this a wait of about 25 × 50 ms, roughly 1.25 s, before
        // the replaced block is rebuilt.
        world.waitFor(() -> false, 25);
        world.set(replaced, CCBlocks.LITHIUM_DYNAMITE.get());
        splash(Potions.f_43599_, 0.5, 8.5);                 // a fresh one, soaked 1.25 s later
        assertEquals(2, world.level.getBlockState(replaced).m_61143_(DynamiteBlock.WETNESS));

        assertEquals(2, world.level.getBlockState(soaked).m_61143_(DynamiteBlock.WETNESS));
        assertEquals(2, world.level.getBlockState(dried).m_61143_(DynamiteBlock.WETNESS));
        // Dynamite at 6 blocks is out of reach and stays dry, while both blocks at 2 blocks reach
        // WETNESS 2.
        assertEquals(0, world.level.getBlockState(far).m_61143_(DynamiteBlock.WETNESS));
        // Resetting the dried block's WETNESS to 0 before its countdown ends must keep it from
        // exploding.
        world.level.setBlock(dried, world.level.getBlockState(dried).m_61124_(DynamiteBlock.WETNESS, 0), 3);

        // Waits up to about 15 seconds of wall time. Only the soaked block at x 2.5 may explode,
        // with radius 1.5.
        assertTrue(world.waitFor(() -> !world.level.explosions.isEmpty(), 300));
        assertEquals(1, world.level.explosions.size());
        assertEquals(2.5, world.level.explosions.get(0).x);
        assertEquals(1.5f, world.level.explosions.get(0).radius);
        assertSame(CCBlocks.LITHIUM_DYNAMITE.get(), world.level.getBlockState(dried).getBlock());
        world.tick(5);
        // Just after that blast the rebuilt block still stands, so the countdown begun before it
        // was broken did not carry over to the new block.
        assertSame(CCBlocks.LITHIUM_DYNAMITE.get(), world.level.getBlockState(replaced).getBlock());
    }
}
