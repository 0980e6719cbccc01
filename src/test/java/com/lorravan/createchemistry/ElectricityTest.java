/*
 * Tests the lithium battery item, the battery block, energy banks and the electric motor in one
 * TestWorld, with a single player who uses blocks and receives the chat messages that the checks
 * read. Energy moves between the battery item's tag, the bank block entities and the motor.
 * Redstone links them as well: banks and motors emit signals that a neighbouring bank turns back
 * into energy, so several expected totals include small extra amounts. lastMessage reads the
 * newest chat component, so each check must come right after the use that produced it.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.content.battery.BatteryBlock;
import com.lorravan.createchemistry.content.battery.LithiumBatteryItem;
import com.lorravan.createchemistry.content.electricity.ElectricMotorBlockEntity;
import com.lorravan.createchemistry.content.electricity.EnergyBankBlockEntity;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

/** Jobs 20 to 23: the battery item, the battery block, the energy bank and the electric motor. */
class ElectricityTest {
    private final TestWorld world = new TestWorld();
    /**
     * Relies on the world field above being initialized first, since Java runs field initializers
     * in declaration order; with the two swapped, world would still be null here.
     */
    private final Player player = world.player(0.5, 70, -5);

    /**
     * Indexes size minus one, so it throws if the player has received no messages yet.
     */
    private Component lastMessage() {
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    /**
     * The cast is unchecked, so pos must hold an energy bank.
     */
    private EnergyBankBlockEntity bank(BlockPos pos) {
        return (EnergyBankBlockEntity) world.level.getBlockEntity(pos);
    }

    @Test
    void batteryItemKeepsClampedEnergyInItsTag() {
        ItemStack small = new ItemStack(CCItems.LITHIUM_BATTERY_SMALL.get());
        // A new small battery reports 1000 and also writes that value into the stack's Energy tag.
        assertEquals(1000, LithiumBatteryItem.getEnergy(small));
        assertEquals(1000, small.getTag().m_128451_("Energy"));
        assertEquals(15000, LithiumBatteryItem.getEnergy(new ItemStack(CCItems.LITHIUM_BATTERY_LARGE.get())));
        // When full, the item's two bar methods return 13 and 0x00FF00; at 500 of 1000 they give 7
        // and 0xFFFF00, and at 300 the colour is 0xFF0000.
        assertEquals(13, small.getItem().m_142158_(small));
        assertEquals(0x00FF00, small.getItem().m_142159_(small));

        // Draining 1500 from 1000 stored returns only the 1000 actually taken and leaves 0.
        assertEquals(1000, LithiumBatteryItem.drainEnergy(small, 1500));
        assertEquals(0, LithiumBatteryItem.getEnergy(small));
        assertEquals(0, small.getItem().m_142158_(small));
        LithiumBatteryItem.chargeEnergy(small, 500);
        assertEquals(7, small.getItem().m_142158_(small));
        assertEquals(0xFFFF00, small.getItem().m_142159_(small));
        // Charging 900 on top of 500 clamps at the 1000 capacity.
        LithiumBatteryItem.chargeEnergy(small, 900);
        assertEquals(1000, LithiumBatteryItem.getEnergy(small));
        LithiumBatteryItem.setEnergy(small, 300);
        assertEquals(0xFF0000, small.getItem().m_142159_(small));
        // A negative value is clamped to 0.
        LithiumBatteryItem.setEnergy(small, -5);
        assertEquals(0, LithiumBatteryItem.getEnergy(small));
        // An item that is not a battery reads as 0 percent instead of failing.
        assertEquals(0f, LithiumBatteryItem.getChargePercent(new ItemStack(CCItems.SALT.get())));

        ItemStack medium = new ItemStack(CCItems.LITHIUM_BATTERY_MEDIUM.get());
        LithiumBatteryItem.setEnergy(medium, 1666);
        List<Component> tooltip = new java.util.ArrayList<>();
        // No level is passed; 1666 of 5000 shows as 33 percent, the integer part of 33.32.
        medium.getItem().m_7373_(medium, null, tooltip, TooltipFlag.NORMAL);
        assertEquals(List.of("Charge: 1666 / 5000 (33%)", "Output: 2 per tick", "Size: medium"),
                tooltip.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.GREEN, tooltip.get(0).getStyle().getColor());
    }

    @Test
    void batteryBlockShowsItsChargeAndSignalsByLevel() {
        BlockPos pos = new BlockPos(0, 64, 0);
        world.set(pos, CCBlocks.BATTERY_MEDIUM.get());
        world.use(player, pos);
        // A fresh medium battery block shows all four segments.
        assertEquals("Battery MEDIUM [####] | output 2 | capacity 5000", lastMessage().getString());
        assertEquals(ChatFormatting.GREEN, lastMessage().getStyle().getColor());

        // Charge levels 0 to 4 emit 0, 4, 8, 12 and 15, so the top level gives 15 rather than 16;
        // the colour is red up to level 1, yellow at 2 and green from 3.
        int[] signals = {0, 4, 8, 12, 15};
        ChatFormatting[] colours = {ChatFormatting.RED, ChatFormatting.RED, ChatFormatting.YELLOW, ChatFormatting.GREEN, ChatFormatting.GREEN};
        for (int level = 0; level <= 4; level++) {
            world.level.setBlock(pos, CCBlocks.BATTERY_MEDIUM.get().defaultBlockState().m_61124_(BatteryBlock.CHARGE_LEVEL, level), 3);
            assertEquals(signals[level], world.level.m_277185_(pos, Direction.UP));
            world.use(player, pos);
            assertEquals(colours[level], lastMessage().getStyle().getColor());
        }
        assertEquals("Battery MEDIUM [#   ] | output 2 | capacity 5000", player.getChatLines().get(2));
    }

    @Test
    void bankAndBatteryTradeEnergyByUse() {
        BlockPos pos = new BlockPos(0, 64, 0);
        world.set(pos, CCBlocks.ENERGY_BANK.get());
        ItemStack battery = new ItemStack(CCItems.LITHIUM_BATTERY_SMALL.get());
        world.hold(player, battery);

        // With a charged battery in hand, a use moves all of its 1000 into the bank.
        world.use(player, pos);
        assertEquals("Moved 1000 energy", lastMessage().getString());
        assertEquals(1000, bank(pos).getEnergyStored());
        assertEquals(0, LithiumBatteryItem.getEnergy(battery));

        // Now the battery is empty and the bank holds 600, and the use moves the 600 into the
        // battery, so the direction depends on which side has energy.
        bank(pos).extractEnergy(400);
        world.use(player, pos);
        assertEquals("Moved 600 energy", lastMessage().getString());
        assertEquals(0, bank(pos).getEnergyStored());
        LithiumBatteryItem.setEnergy(battery, 0);
        world.use(player, pos);
        assertEquals("The energy bank is empty", lastMessage().getString());

        // addEnergy clamps at the bank's 50000 capacity; a full bank takes nothing from a battery
        // holding 10.
        bank(pos).addEnergy(60000);
        assertEquals(50000, bank(pos).getEnergyStored());
        LithiumBatteryItem.setEnergy(battery, 10);
        world.use(player, pos);
        assertEquals("The energy bank is full", lastMessage().getString());
        assertEquals(10, LithiumBatteryItem.getEnergy(battery));

        world.set(pos.offset(1, 0, 0), CCBlocks.ENERGY_BANK.get());
        world.hold(player, ItemStack.EMPTY);
        world.use(player, pos);
        // With an empty hand the report covers the network: two adjacent banks give 100000
        // capacity with 50000 stored, half, shown in green.
        assertEquals("Energy: 50000 / 100000 (50%) | Network of 2 banks", lastMessage().getString());
        assertEquals(ChatFormatting.GREEN, lastMessage().getStyle().getColor());
    }

    @Test
    void banksShareEnergyPassItUpAndFeedBatteries() {
        BlockPos left = new BlockPos(0, 64, 0);
        world.set(left, CCBlocks.ENERGY_BANK.get());
        world.set(left.offset(1, 0, 0), CCBlocks.ENERGY_BANK.get());
        // At game time 1 the two banks level out: 1001 splits into 500 on the left and 501 on the
        // right.
        bank(left).addEnergy(1001);
        world.level.setGameTime(1);
        world.tick(1);
        assertEquals(500, bank(left).getEnergyStored());
        assertEquals(501, bank(left.offset(1, 0, 0)).getEnergyStored());

        // The upper bank ticks first, so the 20 passed up stay this tick; it also takes the lower
        // bank's redstone signal of 1 (a bank signals the block above it).
        BlockPos lower = new BlockPos(10, 64, 0);
        world.set(lower.above(), CCBlocks.ENERGY_BANK.get());
        world.set(lower, CCBlocks.ENERGY_BANK.get());
        bank(lower).addEnergy(1000);
        world.tick(1);
        // The two totals add up to 1001, the 1000 added plus the one unit from the lower bank's
        // signal.
        assertEquals(501 - 20, bank(lower).getEnergyStored());
        assertEquals(500 + 20, bank(lower.above()).getEnergyStored());

        BlockPos feeding = new BlockPos(20, 64, 0);
        world.set(feeding, CCBlocks.ENERGY_BANK.get());
        world.level.setBlock(feeding.offset(0, 0, 1),      // an empty battery block gives no redstone back
                CCBlocks.BATTERY_LARGE.get().defaultBlockState().m_61124_(BatteryBlock.CHARGE_LEVEL, 0), 3);
        bank(feeding).addEnergy(1000);
        // Over these eleven ticks the bank loses exactly 20 to the empty large battery block
        // beside it.
        world.level.setGameTime(10);
        world.tick(11);
        assertEquals(980, bank(feeding).getEnergyStored());
    }

    @Test
    void fullBanksShockUngloved() {
        BlockPos pos = new BlockPos(0, 64, 0);
        world.set(pos, CCBlocks.ENERGY_BANK.get());
        // With 45000 stored, one tick takes 5.6 health from the bare player and gives slowness
        // amplifier 2, leaves the gloved player unhurt, and costs the bank 500.
        bank(pos).addEnergy(45000);
        Player bare = world.player(0.5, 65, 0.5);
        Player gloved = TestWorld.gloved(world.player(0.5, 64.5, 0.5));
        world.tick(1);
        assertEquals(20f - 5.6f, bare.getHealth(), 1e-4);
        assertEquals(2, bare.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(20f, gloved.getHealth());
        assertEquals(44500, bank(pos).getEnergyStored());
        // 39 more ticks bring no second shock to the bare player.
        world.tick(39);
        assertEquals(20f - 5.6f, bare.getHealth(), 1e-4);
    }

    @Test
    void bankTakesRedstoneAndSignalsOnlyDownward() {
        BlockPos pos = new BlockPos(0, 64, 0);
        world.set(pos, CCBlocks.ENERGY_BANK.get());
        // Two ticks with a redstone block below add 30 to an empty bank.
        world.set(pos.below(), Blocks.REDSTONE_BLOCK);
        world.tick(2);
        assertEquals(30, bank(pos).getEnergyStored());
        var state = world.level.getBlockState(pos);
        // The first signal method gives 1 for DOWN and 0 for UP; after 25000 more energy, the
        // other method gives 8 for DOWN.
        assertEquals(1, state.getBlock().m_6378_(state, world.level, pos, Direction.DOWN));
        assertEquals(0, state.getBlock().m_6378_(state, world.level, pos, Direction.UP));
        bank(pos).addEnergy(25000);
        assertEquals(8, state.getBlock().m_6376_(state, world.level, pos, Direction.DOWN));

        CompoundTag saved = bank(pos).saveWithoutMetadata();
        BlockPos copy = new BlockPos(10, 64, 0);
        world.set(copy, CCBlocks.ENERGY_BANK.get());
        // Loading the saved tag into another bank restores 25030: 30 from redstone plus the 25000
        // added.
        bank(copy).m_142466_(saved);
        assertEquals(25030, bank(copy).getEnergyStored());
    }

    @Test
    void motorRunsOnBankEnergyOrRedstoneAndCyclesSpeed() {
        BlockPos pos = new BlockPos(0, 64, 0);
        world.set(pos, CCBlocks.ELECTRIC_MOTOR.get());
        world.set(pos.offset(1, 0, 0), CCBlocks.ENERGY_BANK.get());
        bank(pos.offset(1, 0, 0)).addEnergy(1000);
        ElectricMotorBlockEntity motor = (ElectricMotorBlockEntity) world.level.getBlockEntity(pos);
        var state = world.level.getBlockState(pos);
        // Before any tick the motor emits nothing upward.
        assertEquals(0, state.getBlock().m_6378_(state, world.level, pos, Direction.UP));

        world.tick(1);
        assertTrue(motor.isRunning());
        assertEquals(1000 - 10 + 5, bank(pos.offset(1, 0, 0)).getEnergyStored()); // the running motor's signal of 5 feeds it back
        // At the starting Slow speed it emits 5 and reports 9 of its 10000 energy.
        assertEquals(5, state.getBlock().m_6378_(state, world.level, pos, Direction.UP));
        world.use(player, pos);
        assertEquals("Motor: Slow | energy 9 / 10000 | Running", lastMessage().getString());

        // Each sneaking use steps the speed; two steps from Slow reach Fast, which emits 15.
        player.setShiftKeyDown(true);
        world.use(player, pos);
        world.use(player, pos);
        assertEquals("Motor: Fast | energy 9 / 10000 | Running", lastMessage().getString());
        assertEquals(15, state.getBlock().m_6378_(state, world.level, pos, Direction.UP));
        world.tick(1);
        // After one tick at Fast the saved EnergyStored is 11.
        assertEquals(11, ((CompoundTag) motor.saveWithoutMetadata()).m_128451_("EnergyStored"));
        world.use(player, pos);
        assertEquals(1, motor.getSpeedLevel());

        // A motor with no bank runs only while a redstone block is below it, and stops the tick
        // after the block is removed.
        BlockPos alone = new BlockPos(10, 64, 0);
        world.set(alone, CCBlocks.ELECTRIC_MOTOR.get());
        ElectricMotorBlockEntity idle = (ElectricMotorBlockEntity) world.level.getBlockEntity(alone);
        world.tick(1);
        assertFalse(idle.isRunning());
        world.set(alone.below(), Blocks.REDSTONE_BLOCK);
        world.tick(1);
        assertTrue(idle.isRunning());
        world.set(alone.below(), Blocks.AIR);
        world.tick(1);
        assertFalse(idle.isRunning());

        // Loading the tag into another motor yields an identical tag and a running motor, so the
        // running state is part of the saved data.
        CompoundTag saved = motor.saveWithoutMetadata();
        world.set(new BlockPos(20, 64, 0), CCBlocks.ELECTRIC_MOTOR.get());
        ElectricMotorBlockEntity loaded = (ElectricMotorBlockEntity) world.level.getBlockEntity(new BlockPos(20, 64, 0));
        loaded.m_142466_(saved);
        assertEquals(saved, loaded.saveWithoutMetadata());
        assertTrue(loaded.isRunning());

        BlockPos starved = new BlockPos(30, 64, 0);              // energy too little to run on is still saved
        world.set(starved, CCBlocks.ELECTRIC_MOTOR.get());
        world.set(starved.offset(1, 0, 0), CCBlocks.ENERGY_BANK.get());
        world.use(player, starved);
        world.use(player, starved);                              // fast: 8 a tick
        // Five from the bank is less than Fast's 8 a tick, so the motor cannot run, yet the 5 it
        // took must still be there after reloading.
        world.level.reloadBlockEntities();
        bank(starved.offset(1, 0, 0)).addEnergy(5);
        world.tick(1);
        world.level.reloadBlockEntities();
        assertEquals(5, world.level.getBlockEntity(starved).saveWithoutMetadata().m_128451_("EnergyStored"));
    }
}
