/*
 * Checks hazards in a TestWorld: elements that hurt a bare-handed holder, fluid blocks that hurt
 * what stands in them, the rubber gloves that block that harm, the registration of three fluids
 * with their blocks and buckets, and the timed foam and gas cloud entities. Most tests place
 * players apart, tick the world and compare health and effect amplifiers at exact tick counts,
 * which pins down both the damage and how often it repeats. The gas cloud test also builds a
 * ClientLevel to check what the entity does on the client side.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.content.effects.FoamEntity;
import com.lorravan.createchemistry.content.effects.GasCloudEntity;
import com.lorravan.createchemistry.content.elements.RubberGlovesItem;
import com.lorravan.createchemistry.registry.CCEntities;
import com.lorravan.createchemistry.registry.CCFluids;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.RegistryObject;

/** Jobs 5, 6, 27, 28 and 30: dangerous elements in hand, acids, gloves, fluids, foam and gas. */
class HazardsTest {
    private final TestWorld world = new TestWorld();

    @Test
    void dangerousElementInHandHurtsEveryFortyTicksWithoutGloves() {
        // Players stand five blocks apart: one holds the element bare-handed, one holds it wearing
        // gloves, and one holds a different item.
        Player bare = world.player(0, 64, 0);
        Player gloved = TestWorld.gloved(world.player(5, 64, 0));
        Player safe = world.player(10, 64, 0);
        world.hold(bare, new ItemStack(CCItems.PHOSPHORUS.get()));
        world.hold(gloved, new ItemStack(CCItems.PHOSPHORUS.get()));
        world.hold(safe, new ItemStack(CCItems.IRON_DUST.get()));

        // The first tick already hurts, taking 1 health and giving poison amplifier 0.
        world.tick(1);
        assertEquals(19f, bare.getHealth());
        assertEquals(0, bare.getEffect(MobEffects.POISON).getAmplifier());
        assertEquals(20f, gloved.getHealth());
        assertEquals(20f, safe.getHealth());
        assertFalse(gloved.hasEffect(MobEffects.POISON) || safe.hasEffect(MobEffects.POISON));

        // Nothing more in the next 39 ticks, then another point on the 41st, so the damage repeats
        // every 40 ticks from the first tick.
        world.tick(39);
        assertEquals(19f, bare.getHealth());
        world.tick(1);
        assertEquals(18f, bare.getHealth());
    }

    @Test
    void acidsHurtWhatStandsInThem() {
        world.set(new BlockPos(0, 64, 0), CCFluids.SULFURIC_ACID_BLOCK.get());
        world.set(new BlockPos(5, 64, 0), CCFluids.HYDROGEN_PEROXIDE_BLOCK.get());
        world.set(new BlockPos(10, 64, 0), CCFluids.POTASSIUM_IODIDE_SOLUTION_BLOCK.get());
        Player inAcid = world.player(0.5, 64, 0.5);
        Player inPeroxide = world.player(5.5, 64, 0.5);
        Player inIodide = world.player(10.5, 64, 0.5);

        // After one tick the sulfuric acid takes 4 health and gives wither 1 and slowness 2, the
        // peroxide takes 1 and blinds, and the iodide solution does nothing.
        world.tick(1);
        assertEquals(16f, inAcid.getHealth());
        assertEquals(1, inAcid.getEffect(MobEffects.WITHER).getAmplifier());
        assertEquals(2, inAcid.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(19f, inPeroxide.getHealth());
        assertTrue(inPeroxide.hasEffect(MobEffects.BLINDNESS));
        assertEquals(20f, inIodide.getHealth());

        // The acid hurts again on tick 21, so it repeats every 20 ticks.
        world.tick(19);
        assertEquals(16f, inAcid.getHealth());
        world.tick(1);
        assertEquals(12f, inAcid.getHealth());
    }

    @Test
    void rubberGlovesAreChestArmourOfTheirOwnMaterial() {
        // The gloves are an ArmorItem in the chestplate slot, made of the createchemistry:rubber
        // material, with 120 durability and 1 defence; the material's repair test accepts the
        // checked item.
        ArmorItem gloves = (ArmorItem) CCItems.RUBBER_GLOVES.get();
        assertTrue(gloves instanceof RubberGlovesItem);
        assertEquals(ArmorItem.Type.CHESTPLATE, gloves.getType());
        assertEquals("createchemistry:rubber", gloves.getMaterial().m_6082_());
        assertEquals(120, gloves.getMaxDamage());
        assertEquals(1, gloves.getDefense());
        assertTrue(gloves.getMaterial().m_6230_().test(new ItemStack(Items.f_42518_)));
    }

    @Test
    void eachFluidHasItsTypeFluidsBlockAndBucket() {
        // A local record bundles each fluid's registered parts with its expected density,
        // viscosity and ARGB tint, so one loop checks all three fluids.
        record Set(RegistryObject<FluidType> type, RegistryObject<FlowingFluid> source, RegistryObject<FlowingFluid> flowing,
                   RegistryObject<LiquidBlock> block, Supplier<?> bucket, int density, int viscosity, int tint) {}
        for (Set set : List.of(
                new Set(CCFluids.HYDROGEN_PEROXIDE_TYPE, CCFluids.HYDROGEN_PEROXIDE_SOURCE, CCFluids.HYDROGEN_PEROXIDE_FLOWING,
                        CCFluids.HYDROGEN_PEROXIDE_BLOCK, CCItems.HYDROGEN_PEROXIDE_BUCKET, 1450, 1200, 0xFFCCEEFF),
                new Set(CCFluids.SULFURIC_ACID_TYPE, CCFluids.SULFURIC_ACID_SOURCE, CCFluids.SULFURIC_ACID_FLOWING,
                        CCFluids.SULFURIC_ACID_BLOCK, CCItems.SULFURIC_ACID_BUCKET, 1840, 2000, 0xFFEEDD33),
                new Set(CCFluids.POTASSIUM_IODIDE_SOLUTION_TYPE, CCFluids.POTASSIUM_IODIDE_SOLUTION_SOURCE,
                        CCFluids.POTASSIUM_IODIDE_SOLUTION_FLOWING, CCFluids.POTASSIUM_IODIDE_SOLUTION_BLOCK,
                        CCItems.POTASSIUM_IODIDE_SOLUTION_BUCKET, 1100, 1000, 0xFFCC8822))) {
            FluidType type = set.type().get();
            assertEquals(set.density(), type.getDensity());
            assertEquals(set.viscosity(), type.getViscosity());
            // initializeClient hands its extension object to a callback, and a Java lambda cannot
            // assign a local variable, so a one-element array carries the tint out.
            int[] tint = new int[1];
            type.initializeClient((IClientFluidTypeExtensions ext) -> tint[0] = ext.getTintColor());
            assertEquals(set.tint(), tint[0]);

            // The source and flowing fluids must both refer to the same type, source, flowing and
            // block objects.
            for (RegistryObject<FlowingFluid> fluid : List.of(set.source(), set.flowing())) {
                ForgeFlowingFluid forge = (ForgeFlowingFluid) fluid.get();
                assertSame(type, forge.getFluidType());
                assertSame(set.source().get(), forge.getSource());
                assertSame(set.flowing().get(), forge.getFlowing());
                assertSame(set.block().get(), forge.getBlock());
            }
            assertTrue(set.source().get().isSource());
            assertFalse(set.flowing().get().isSource());
            // The block's default state must hold the source fluid.
            assertTrue(set.block().get().defaultBlockState().getFluidState().is(set.source().get()));

            // Each bucket holds the source fluid, leaves the checked item behind after crafting,
            // and does not stack.
            BucketItem bucket = (BucketItem) set.bucket().get();
            assertSame(set.source().get(), bucket.getFluid());
            assertSame(Items.f_42446_, bucket.getCraftingRemainingItem());
            assertEquals(1, bucket.getMaxStackSize());

            BlockPos at = new BlockPos(0, 64, 40);               // an empty bucket takes the source back
            world.set(at, set.block().get());
            // pickupBlock returns a stack of this fluid's bucket and turns the block into air.
            assertSame(bucket, set.block().get().pickupBlock(world.level, at).getItem());
            assertTrue(world.level.getBlockState(at).isAir());
        }
    }

    @Test
    void foamGoesAfterTwoHundredTicksAndKeepsItsLifetimeWhenSaved() {
        EntityType<FoamEntity> type = CCEntities.FOAM.get();
        FoamEntity foam = type.create(world.level);
        world.level.addFreshEntity(foam);
        // After 50 ticks the saved Lifetime is 150; the entity is removed on exactly the 200th
        // tick.
        world.tick(50);
        CompoundTag saved = foam.saveWithoutId(new CompoundTag());
        assertEquals(150, saved.m_128451_("Lifetime"));
        world.tick(149);
        assertFalse(foam.isRemoved());
        world.tick(1);
        assertTrue(foam.isRemoved());

        // The loaded copy goes on from 150 ticks left, surviving 149 and going on the 150th, so
        // the lifetime is read back rather than reset.
        FoamEntity loaded = type.create(world.level);
        loaded.load(saved);
        world.level.addFreshEntity(loaded);
        world.tick(149);
        assertFalse(loaded.isRemoved());
        world.tick(1);
        assertTrue(loaded.isRemoved());
    }

    @Test
    void gasCloudPoisonsWhatIsInItsBoxForAHundredTicks() {
        EntityType<GasCloudEntity> type = CCEntities.GAS_CLOUD.get();
        GasCloudEntity gas = type.create(world.level);
        gas.setPos(0.5, 64, 0.5);
        world.level.addFreshEntity(gas);
        // The player two blocks away is inside the cloud's box and the one five away is not.
        Player inside = world.player(2.5, 64, 0.5);
        Player outside = world.player(5.5, 64, 0.5);

        world.tick(99);
        // After 99 ticks the inside player has poison 1 and nausea 0 and the cloud remains; the
        // 100th tick removes it.
        assertEquals(1, inside.getEffect(MobEffects.POISON).getAmplifier());
        assertEquals(0, inside.getEffect(MobEffects.CONFUSION).getAmplifier());
        assertNull(outside.getEffect(MobEffects.POISON));
        assertFalse(gas.isRemoved());
        world.tick(1);
        assertTrue(gas.isRemoved());

        // On a client level, one call of m_8119_ spawns 5 particles of the checked type and
        // poisons no nearby player.
        ClientLevel client = new ClientLevel();
        GasCloudEntity shown = type.create(client);
        Player near = new Player(client);
        client.addFreshEntity(near);
        shown.m_8119_();
        assertEquals(5, client.particleCount(ParticleTypes.f_123763_));
        assertFalse(near.hasEffect(MobEffects.POISON));
    }
}
