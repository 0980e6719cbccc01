/*
 * Drives a TestWorld through lighting, fuses, blasts and wetting of the five dynamite blocks. Each
 * test checks the outcome through block states, the DynamiteEntity that replaces a lit block, the
 * world's recorded explosions and its particle counts. JUnit builds a new instance per test
 * method, so each test gets a fresh world from the field, and positions only need to stay apart
 * within one test. The litAt helper links a block to its entity: a test places or ignites a block,
 * then searches near that position for the entity to read its fuse, type and owner.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.content.dynamite.DynamiteBlock;
import com.lorravan.createchemistry.content.dynamite.DynamiteEntity;
import com.lorravan.createchemistry.content.dynamite.DynamiteType;
import com.lorravan.createchemistry.content.weapons.UraniumArrowEntity;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCEntities;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Jobs 12, 13 and 14: lighting dynamite, its fuse and blast by type, and wet dynamite. */
class DynamiteTest {
    private final TestWorld world = new TestWorld();

    /**
     * Returns the first DynamiteEntity within 1.5 blocks of pos, or null when none is there;
     * callers dereference the result at once, so a block that failed to light ends the test with a
     * NullPointerException rather than an assertion message.
     */
    private DynamiteEntity litAt(BlockPos pos) {
        List<DynamiteEntity> lit = world.entities(DynamiteEntity.class, pos, 1.5);
        return lit.isEmpty() ? null : lit.get(0);
    }

    @Test
    void flintAndSteelOrFireChargeLightsEachTypeWithItsFuse() {
        Player player = world.player(0, 64, -3);
        List<Block> blocks = List.of(CCBlocks.SODIUM_DYNAMITE.get(), CCBlocks.POTASSIUM_DYNAMITE.get(),
                CCBlocks.LITHIUM_DYNAMITE.get(), CCBlocks.CALCIUM_DYNAMITE.get(), CCBlocks.URANIUM_DYNAMITE.get());
        // Expected fuse ticks, paired by index both with the block list and with
        // DynamiteType.values(), so the blocks must stay in the enum's declaration order; for
        // example, index 2 expects a fuse of 100 and the third enum constant.
        int[] fuses = {80, 60, 100, 80, 100};
        ItemStack flint = new ItemStack(Items.f_42409_);
        // Blocks sit four apart along x, so litAt's 1.5-block radius around one position never
        // picks up the entity from a neighbouring block.
        for (int i = 0; i < blocks.size(); i++) {
            BlockPos pos = new BlockPos(i * 4, 64, 0);
            world.set(pos, blocks.get(i));
            world.hold(player, flint);
            world.use(player, pos);
            assertTrue(world.level.getBlockState(pos).isAir());
            DynamiteEntity entity = litAt(pos);
            assertEquals(fuses[i], entity.getFuse());
            assertSame(DynamiteType.values()[i], entity.getDynamiteType());
            assertSame(player, entity.getOwner());
        }
        // The same stack lit all five blocks, and one point of damage per lighting adds up to 5.
        assertEquals(5, flint.getDamageValue());

        BlockPos charged = new BlockPos(0, 64, 8);
        world.set(charged, CCBlocks.SODIUM_DYNAMITE.get());
        ItemStack charges = new ItemStack(Items.f_42613_, 3);
        world.hold(player, charges);
        world.use(player, charged);
        // Lighting with the stack of three uses up one item, leaving 2, instead of damaging the
        // stack.
        assertEquals(2, charges.getCount());
        assertTrue(world.level.getBlockState(charged).isAir());

        BlockPos kept = new BlockPos(0, 64, 12);
        world.set(kept, CCBlocks.SODIUM_DYNAMITE.get());
        // An item that cannot ignite leaves the dynamite block in place.
        world.hold(player, new ItemStack(Items.STONE));
        world.use(player, kept);
        assertSame(CCBlocks.SODIUM_DYNAMITE.get(), world.level.getBlockState(kept).getBlock());
    }

    @Test
    void redstoneAndBurningProjectilesLightIt() {
        BlockPos poweredOnPlace = new BlockPos(0, 64, 0);
        // The redstone block goes in first, so the dynamite is powered the moment it is placed and
        // lights at once with potassium's 60-tick fuse.
        world.set(poweredOnPlace.offset(1, 0, 0), Blocks.REDSTONE_BLOCK);
        world.set(poweredOnPlace, CCBlocks.POTASSIUM_DYNAMITE.get());
        assertTrue(world.level.getBlockState(poweredOnPlace).isAir());
        assertEquals(60, litAt(poweredOnPlace).getFuse());

        BlockPos neighbour = new BlockPos(10, 64, 0);
        world.set(neighbour, CCBlocks.POTASSIUM_DYNAMITE.get());
        // Placed without power, it stays; powering a neighbour afterwards must light it too, which
        // covers the neighbour-update path rather than the placement check.
        assertFalse(world.level.getBlockState(neighbour).isAir());
        world.set(neighbour.offset(-1, 0, 0), Blocks.REDSTONE_BLOCK);
        assertTrue(world.level.getBlockState(neighbour).isAir());

        // The shooter is lined up with the target's x, and both arrows get a velocity of 1.5 along
        // +z toward it.
        Player shooter = world.player(20.5, 64, -5);
        BlockPos target = new BlockPos(20, 65, 0);
        world.set(target, CCBlocks.LITHIUM_DYNAMITE.get());
        UraniumArrowEntity cold = new UraniumArrowEntity(world.level, shooter);
        cold.m_20334_(0, 0, 1.5);
        world.level.addFreshEntity(cold);
        assertTrue(world.tickUntil(cold::isInGround, 10));
        // An arrow that is not burning sticks without lighting the block.
        assertFalse(world.level.getBlockState(target).isAir());

        UraniumArrowEntity burning = new UraniumArrowEntity(world.level, shooter);
        // Being on fire is the only difference from the cold arrow, so the lighting here comes
        // from the burning state.
        burning.setSecondsOnFire(5);
        burning.m_20334_(0, 0, 1.5);
        world.level.addFreshEntity(burning);
        assertTrue(world.tickUntil(() -> world.level.getBlockState(target).isAir(), 10));
        assertEquals(100, litAt(target).getFuse());
    }

    @Test
    void litDynamiteFallsBouncesAndBlowsWithItsTypesPower() {
        // A 7 by 7 stone floor at y 63 gives the falling entity a top surface at 64, which is the
        // lowest y asserted below.
        world.fill(new BlockPos(-3, 63, -3), new BlockPos(3, 63, 3), Blocks.STONE);
        // Spawned at y 67 with no owner; since 59 ticks leave a fuse of 1, the constructor starts
        // potassium's fuse at 60.
        DynamiteEntity dynamite = new DynamiteEntity(world.level, 0.5, 67, 0.5, null, DynamiteType.POTASSIUM);
        world.level.addFreshEntity(dynamite);
        BlockPos beside = new BlockPos(2, 64, 0);
        world.set(beside, CCBlocks.SODIUM_DYNAMITE.get());

        double lowest = 67;
        boolean bounced = false;
        // 59 ticks take the 60-tick fuse down to 1, one tick short of the blast; bounced turns
        // true if the entity is ever on the ground while moving upward.
        for (int i = 0; i < 59; i++) {
            world.tick(1);
            lowest = Math.min(lowest, dynamite.getY());
            bounced |= dynamite.m_20096_() && dynamite.m_20184_().y > 0;
        }
        assertEquals(64.0, lowest);
        assertTrue(bounced);
        assertEquals(1, dynamite.getFuse());
        // Nothing may explode before the fuse runs out; the 60th tick removes the entity and
        // records one blast, with radius 5 and fire from the potassium type.
        assertTrue(world.level.explosions.isEmpty());
        world.tick(1);
        assertTrue(dynamite.isRemoved());
        Explosion blast = world.level.explosions.get(0);
        assertEquals(5f, blast.radius);
        assertTrue(blast.fire);

        DynamiteEntity caught = litAt(beside);           // the block beside was caught in the blast
        // A block caught in a blast gets a fuse of 5 to 14 ticks instead of sodium's usual 80,
        // while keeping its own type.
        assertTrue(caught.getFuse() >= 5 && caught.getFuse() <= 14);
        assertSame(DynamiteType.SODIUM, caught.getDynamiteType());
    }

    @Test
    void fuseAndTypeSurviveSaveAndLoad() {
        DynamiteEntity dynamite = new DynamiteEntity(world.level, 0.5, 64, 0.5, null, DynamiteType.URANIUM);
        // 37 matches no type's default fuse, so reading it back proves that the saved value is
        // restored.
        dynamite.setFuse(37);
        CompoundTag tag = dynamite.saveWithoutId(new CompoundTag());
        DynamiteEntity loaded = CCEntities.DYNAMITE.get().create(world.level);
        loaded.load(tag);
        assertEquals(37, loaded.getFuse());
        assertSame(DynamiteType.URANIUM, loaded.getDynamiteType());
    }

    @Test
    void uraniumDynamiteLeavesRadiationAndCalciumIsASmokeBomb() {
        // Placed near x 60000, far from the calcium test near x 60, so the uranium blast's effects
        // cannot reach the calcium test's players; this player stands three blocks from the blast.
        Player nearUranium = world.player(60003.5, 64, 0.5);
        DynamiteEntity uranium = new DynamiteEntity(world.level, 60000.5, 64, 0.5, null, DynamiteType.URANIUM);
        // A fuse of 1 makes the next tick set it off.
        uranium.setFuse(1);
        world.level.addFreshEntity(uranium);
        world.tick(1);
        assertEquals(4f, world.level.explosions.get(0).radius);
        // Exactly one radiation zone is found at the blast's block with a search radius of 0.
        assertEquals(1, RadiationHandler.countNearbyZones(world.level, new BlockPos(60000, 64, 0), 0));
        assertEquals(1, nearUranium.getEffect(MobEffects.WITHER).getAmplifier());
        assertTrue(nearUranium.hasEffect(MobEffects.CONFUSION) && nearUranium.hasEffect(MobEffects.HUNGER));

        Player inSmoke = world.player(65.5, 64, 0.5);
        Player outside = world.player(72.5, 64, 0.5);
        DynamiteEntity calcium = new DynamiteEntity(world.level, 60.5, 64, 0.5, null, DynamiteType.CALCIUM);
        calcium.setFuse(1);
        world.level.addFreshEntity(calcium);
        world.tick(1);
        // The list still holding a single explosion means calcium's blast records none; its
        // effects reach the player 5 blocks away but not the one 12 blocks away.
        assertEquals(1, world.level.explosions.size());
        assertTrue(inSmoke.hasEffect(MobEffects.BLINDNESS) && inSmoke.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertFalse(outside.hasEffect(MobEffects.BLINDNESS));
        // After the first burst, the smoke must go on to emit exactly the listed particles within
        // 140 ticks: a series falling by four from 36 to 8, then 5 twice, 186 in all.
        int burst = world.level.particleCount(ParticleTypes.f_123777_);
        assertTrue(world.waitFor(() -> world.level.particleCount(ParticleTypes.f_123777_) == burst + 36 + 32 + 28 + 24 + 20 + 16 + 12 + 8 + 5 + 5, 140));
    }

    @Test
    void dynamiteUnderWaterBlowsThreeSecondsLater() {
        BlockPos pos = new BlockPos(0, 64, 0);
        world.set(pos, CCBlocks.SODIUM_DYNAMITE.get());
        world.set(pos.above(), Blocks.f_49990_);
        world.tick(20);                                  // the first block tick is 20 after placing
        // Wetness stays 0 until the first block tick, then jumps straight to 3, and the blast
        // follows within 100 ticks with sodium's radius of 3.
        assertEquals(0, world.level.getBlockState(pos).m_61143_(DynamiteBlock.WETNESS));
        world.tick(1);
        assertEquals(3, world.level.getBlockState(pos).m_61143_(DynamiteBlock.WETNESS));
        assertTrue(world.waitFor(() -> !world.level.explosions.isEmpty(), 100));
        assertTrue(world.level.getBlockState(pos).isAir());
        assertEquals(3f, world.level.explosions.get(0).radius);
    }

    @Test
    void smoulderingDynamiteNeverBlows() {
        BlockPos pos = new BlockPos(0, 64, 0);
        // Wetness 2 is put straight onto the block state; over 100 ticks it must neither explode
        // nor change, while emitting at least 12 particles of the checked type.
        world.level.setBlock(pos, CCBlocks.LITHIUM_DYNAMITE.get().defaultBlockState().m_61124_(DynamiteBlock.WETNESS, 2), 3);
        world.tick(100);
        assertTrue(world.level.explosions.isEmpty());
        assertTrue(world.level.particleCount(ParticleTypes.f_123755_) >= 12);
        assertEquals(2, world.level.getBlockState(pos).m_61143_(DynamiteBlock.WETNESS));
    }

    @Test
    void dynamiteInTheRainBlowsThirtySecondsLaterUnlessItDries() {
        world.level.setRaining(true);
        BlockPos wet = new BlockPos(0, 64, 0);
        BlockPos dries = new BlockPos(20, 64, 0);
        world.set(wet, CCBlocks.LITHIUM_DYNAMITE.get());
        world.set(dries, CCBlocks.LITHIUM_DYNAMITE.get());
        // Both blocks sit in the rain and reach wetness 1 at the first block tick, 21 ticks after
        // placing.
        world.tick(21);
        assertEquals(1, world.level.getBlockState(wet).m_61143_(DynamiteBlock.WETNESS));
        assertEquals(1, world.level.getBlockState(dries).m_61143_(DynamiteBlock.WETNESS));

        // After the next 20 ticks the covered block is back to wetness 0.
        world.set(dries.m_6630_(2), Blocks.STONE);         // a roof: out of the rain it dries to 0
        world.tick(20);
        assertEquals(0, world.level.getBlockState(dries).m_61143_(DynamiteBlock.WETNESS));
        world.waitFor(() -> false, 10);                     // the first timer's polls see it dry
        // Taking the roof away lets it reach wetness 1 again within 41 ticks, which starts its
        // wait later than the other block's.
        world.set(dries.m_6630_(2), Blocks.AIR);
        assertTrue(world.tickUntil(() -> world.level.getBlockState(dries).m_61143_(DynamiteBlock.WETNESS) == 1, 41));

        // Only the block that stayed wet blows, one explosion centred at x 0.5; the test name's
        // thirty seconds is 600 ticks at 20 ticks a second.
        assertTrue(world.waitFor(() -> !world.level.explosions.isEmpty(), 700));
        assertEquals(1, world.level.explosions.size());
        assertEquals(0.5, world.level.explosions.get(0).x);
        world.tick(5);
        // Five ticks after that blast, the block that dried out still stands.
        assertSame(CCBlocks.LITHIUM_DYNAMITE.get(), world.level.getBlockState(dries).getBlock());
    }
}
