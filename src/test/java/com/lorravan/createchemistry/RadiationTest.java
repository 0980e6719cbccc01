/*
 * Tests radiation kept by the static RadiationHandler: exposure built up by carrying radioactive
 * items, zones added at a position and game time, and the items that read or cause radiation
 * (dosimeter, uranium sword, uranium arrow). Exposure is looked up by player UUID and zones by
 * level and position, so players placed thousands of blocks apart keep one test's zones out of
 * another's counts. Effects, health and counts are checked at set tick counts after ticking the
 * world.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.content.weapons.UraniumArrowEntity;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Jobs 8, 9, 24, 25 and 26. Radiation zones stay for the JVM, so each test uses its own far-off spot. */
class RadiationTest {
    /**
     * A fresh world each test; zones persist beyond it, so positions alone keep tests apart.
     */
    private final TestWorld world = new TestWorld();

    @Test
    void carryingRadioactiveElementsBuildsExposureWithEffects() {
        Player carrier = world.player(10000, 64, 0);
        // Both players carry thorium in inventory slot 5, but TestWorld.gloved keeps the second
        // one's exposure at 0.
        Player gloved = TestWorld.gloved(world.player(10005, 64, 0));
        carrier.getInventory().items.set(5, new ItemStack(CCItems.THORIUM.get()));
        gloved.getInventory().items.set(5, new ItemStack(CCItems.THORIUM.get()));

        world.tick(1999);
        assertFalse(carrier.hasEffect(MobEffects.CONFUSION));
        // Exposure reaches 2000 after 2000 ticks, one per tick, and confusion begins exactly at
        // that tick.
        world.tick(1);
        assertEquals(2000, RadiationHandler.getExposure(carrier.getUUID()));
        assertEquals(0, RadiationHandler.getExposure(gloved.getUUID()));
        assertTrue(carrier.hasEffect(MobEffects.CONFUSION));
        assertFalse(carrier.hasEffect(MobEffects.WEAKNESS));
        world.tick(2000);
        // Weakness appears by 4000 exposure, with no health lost yet.
        assertTrue(carrier.hasEffect(MobEffects.WEAKNESS));
        assertEquals(20f, carrier.getHealth());
        world.tick(2000);
        // By 6000 the carrier has lost 4 health and has wither at amplifier 1 and hunger.
        assertEquals(16f, carrier.getHealth());
        assertEquals(1, carrier.getEffect(MobEffects.WITHER).getAmplifier());
        assertTrue(carrier.hasEffect(MobEffects.HUNGER));

        carrier.getInventory().items.set(5, ItemStack.EMPTY);
        world.tick(10);
        // Ten ticks without the item take 6000 down to 5980, two per tick.
        assertEquals(5980, RadiationHandler.getExposure(carrier.getUUID()));
        // A logout event clears the player's exposure entirely.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(carrier));
        assertEquals(0, RadiationHandler.getExposure(carrier.getUUID()));
    }

    @Test
    void radiationZoneHurtsByDistanceAndAgeThenEnds() {
        BlockPos center = new BlockPos(20000, 64, 0);
        // A zone started at game time 0, so its age equals the level's game time.
        RadiationHandler.addRadiationZone(world.level, center, 0);
        Player near = world.player(20005.5, 64, 0.5);
        Player edge = world.player(20014.5, 64, 0.5);
        // A player at the same coordinates in the nether, to show zones are kept per level.
        Player elsewhere = new Player(world.server.nether());      // same spot, other dimension
        elsewhere.setPos(20005.5, 64, 0.5);
        world.server.nether().addFreshEntity(elsewhere);

        world.tick(1);
        assertEquals(18f, near.getHealth(), 1e-4);      // 3 × (1 − 5/15)
        assertTrue(near.hasEffect(MobEffects.CONFUSION) && near.hasEffect(MobEffects.WITHER));
        assertEquals(20f, edge.getHealth());             // 0.2 is not over 0.5
        assertEquals(20f, elsewhere.getHealth());
        assertEquals(0, RadiationHandler.countNearbyZones(world.server.nether(), center, 0));
        // The search radius is inclusive: a zone 20 blocks away counts with radius 20, one 21 away
        // does not.
        assertEquals(1, RadiationHandler.countNearbyZones(world.level, center.offset(0, 0, 20), 20));
        assertEquals(0, RadiationHandler.countNearbyZones(world.level, center.offset(0, 0, 21), 20));

        Player late = world.player(20000.5, 64, 0.5);
        world.level.setGameTime(18020);                  // second half: no wither
        world.tick(1);
        // Damage falls with zone age: 3 × (1 − 18020 / 36000) is about 1.50, so health ends near
        // 18.50.
        assertEquals(20f - 3f * (1f - 18020f / 36000f), late.getHealth(), 1e-4);
        assertNull(late.getEffect(MobEffects.WITHER));

        world.level.setGameTime(36020);
        world.tick(1);
        // At game time 36020 the zone has aged past 36000 ticks and is gone.
        assertEquals(0, RadiationHandler.countNearbyZones(world.level, center, 0));
    }

    @Test
    void dosimeterReportsDoseZonesAndWears() {
        Player player = world.player(30000, 64, 0);
        ItemStack dosimeter = new ItemStack(CCItems.DOSIMETER.get());
        world.hold(player, dosimeter);

        // Each use of the dosimeter through m_7203_ posts a report and adds one point of damage.
        dosimeter.getItem().m_7203_(world.level, player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("=== Dosimeter ===", "Dose: 0.0% - Safe", "Radiation zones nearby: 0"), player.getChatLines());
        assertEquals(1, dosimeter.getDamageValue());

        player.getInventory().items.set(5, new ItemStack(CCItems.URANIUM.get()));
        // 1500 ticks carrying uranium read as 25.0%, graded Low.
        world.tick(1500);
        // A zone 10 blocks away is counted and adds the warning line.
        RadiationHandler.addRadiationZone(world.level, new BlockPos(30010, 64, 0), world.level.getGameTime());
        player.getMessages().clear();
        dosimeter.getItem().m_7203_(world.level, player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("=== Dosimeter ===", "Dose: 25.0% - Low", "Radiation zones nearby: 1",
                "WARNING: radiation zone nearby!"), player.getChatLines());
        assertEquals(2, dosimeter.getDamageValue());
        assertEquals(3, TestWorld.tooltip(dosimeter).size());
    }

    @Test
    void uraniumSwordIrradiatesTargetAndBareHandedAttacker() {
        Player attacker = world.player(40000, 64, 0);
        Player gloved = TestWorld.gloved(world.player(40003, 64, 0));
        Player target = world.player(40001, 64, 0);
        ItemStack sword = new ItemStack(CCItems.URANIUM_SWORD.get());

        // The hit returns true and gives the target wither, confusion and weakness at amplifier 1
        // and slowness at 0.
        assertTrue(sword.getItem().m_7579_(sword, target, attacker));
        assertEquals(1, target.getEffect(MobEffects.WITHER).getAmplifier());
        assertEquals(1, target.getEffect(MobEffects.CONFUSION).getAmplifier());
        assertEquals(1, target.getEffect(MobEffects.WEAKNESS).getAmplifier());
        assertEquals(0, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        // A bare-handed attacker loses 1 health and gets confusion; the sword takes 1 damage per
        // hit.
        assertEquals(19f, attacker.getHealth());
        assertTrue(attacker.hasEffect(MobEffects.CONFUSION));
        assertEquals(1, sword.getDamageValue());

        sword.getItem().m_7579_(sword, target, gloved);
        // A gloved attacker takes neither the damage nor the confusion.
        assertEquals(20f, gloved.getHealth());
        assertFalse(gloved.hasEffect(MobEffects.CONFUSION));
    }

    @Test
    void uraniumArrowHitsLeavesAZoneAndIsPickedUp() {
        Player shooter = world.player(50000.5, 64, 0.5);
        Player target = world.player(50000.5, 64, 6.5);
        ItemStack arrows = new ItemStack(CCItems.URANIUM_ARROW.get());
        // Creating the arrow from the uranium arrow item gives a UraniumArrowEntity with base
        // damage 3.5.
        AbstractArrow arrow = ((ArrowItem) arrows.getItem()).m_6394_(world.level, arrows, shooter);
        assertTrue(arrow instanceof UraniumArrowEntity);
        assertEquals(3.5, arrow.getBaseDamage());
        arrow.m_20334_(0, 0, 1.5);
        world.level.addFreshEntity(arrow);

        // tickUntil allows up to 10 ticks for the arrow to hit and be removed.
        assertTrue(world.tickUntil(arrow::isRemoved, 10));
        assertTrue(target.getHealth() < 20f);
        assertEquals(1, target.getEffect(MobEffects.WITHER).getAmplifier());
        assertTrue(target.hasEffect(MobEffects.CONFUSION) && target.hasEffect(MobEffects.WEAKNESS)
                && target.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // The hit leaves a zone at the target's block position.
        assertEquals(1, RadiationHandler.countNearbyZones(world.level, target.blockPosition(), 0));

        // A stone block in the second arrow's path makes it stick.
        world.set(new BlockPos(50000, 65, -5), Blocks.STONE);
        AbstractArrow stuck = ((ArrowItem) arrows.getItem()).m_6394_(world.level, arrows, shooter);
        stuck.m_20334_(0, 0, -1.5);
        world.level.addFreshEntity(stuck);
        assertTrue(world.tickUntil(stuck::isInGround, 10));
        // Touching the stuck arrow puts a uranium arrow in the shooter's first slot and removes
        // the entity.
        stuck.playerTouch(shooter);
        assertSame(CCItems.URANIUM_ARROW.get(), shooter.getInventory().items.get(0).getItem());
        assertTrue(stuck.isRemoved());
    }
}
