/*
 * Each tick on the server side, the motor pulls energy from adjacent EnergyBankBlockEntity
 * instances. It then decides whether to run: either stored energy covers the cost for the current
 * speed, or the m_276867_ check at its position holds. It pays that cost only when running on
 * stored energy, and while running it shows a particle whenever m_46467_ is a multiple of 10.
 * Speed drives both the energy cost and getRedstoneOutput. Speed, stored energy and the running
 * flag are saved and restored; maxEnergy is not.
 */
package com.lorravan.createchemistry.content.electricity;

import com.lorravan.createchemistry.registry.CCBlockEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ElectricMotorBlockEntity extends BlockEntity {

    /**
     * Stays within 1..3: the default is 1, cycleSpeed wraps after 3, and loading resets
     * out-of-range values to 1. It indexes ENERGY_COST directly in tick, so a value above 3 would
     * run past the array.
     */
    private int speedLevel = 1;
    private int energyStored = 0;
    private int maxEnergy = 10_000;
    private boolean running = false;

    // Энергия на тик при разных скоростях (FE)
    private static final int[] ENERGY_COST = {0, 1, 3, 8};

    public ElectricMotorBlockEntity(BlockPos pos, BlockState state) {
        super(CCBlockEntities.ELECTRIC_MOTOR.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ElectricMotorBlockEntity be) {
        if (level.f_46443_) return;

        // Absorbing before the cost check lets energy pulled in on this call pay for this call; a
        // motor at 0 with a stocked neighbour can run immediately.
        be.tryAbsorbEnergy(level, pos);

        int cost = ENERGY_COST[be.speedLevel];
        // Example: at speed 3 the cost is 8, so 7 stored gives hasPower false and the motor runs
        // only if the redstone check holds.
        boolean hasPower = be.energyStored >= cost;
        boolean hasRedstone = level.m_276867_(pos);

        // Работает от энергии ИЛИ красного камня
        boolean shouldRun = hasPower || hasRedstone;

        // running changes only on transitions, so m_6596_ is called here only when the state
        // actually flips.
        if (shouldRun && !be.running) {
            be.running = true;
            be.m_6596_();
        } else if (!shouldRun && be.running) {
            be.running = false;
            be.m_6596_();
        }

        // Потребляем энергию только когда реально работаем и есть питание
        if (be.running && hasPower) {
            // With redstone alone the motor runs without touching energy; the cost is subtracted
            // only when hasPower proved energyStored covers it, so the value cannot go negative
            // here.
            be.energyStored -= cost;
            be.m_6596_();
        }

        if (be.running && level instanceof ServerLevel serverLevel) {
            if (level.m_46467_() % 10 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        1, 0.1, 0.1, 0.1, 0.01);
            }
        }
    }

    /**
     * Each of the six neighbours that is a bank can give up to 10 per call, limited by free space.
     * That is at most 60 per call in total. extractEnergy returns what the bank really had, so a
     * nearly empty bank adds less.
     */
    private void tryAbsorbEnergy(Level level, BlockPos pos) {
        // Забираем энергию из соседних энергобанков
        for (Direction dir : Direction.values()) {
            BlockPos adjacent = pos.m_121945_(dir);
            BlockEntity adjacentBe = level.m_7702_(adjacent);

            if (adjacentBe instanceof EnergyBankBlockEntity bank) {
                int availableEnergy = maxEnergy - energyStored;
                if (availableEnergy > 0) {
                    int transfer = Math.min(availableEnergy, 10);
                    int extracted = bank.extractEnergy(transfer);
                    energyStored += extracted;
                    m_6596_();
                }
            }
        }
    }

    /**
     * Cycles 1→2→3→1, which in turn changes both the per-tick cost and the redstone level.
     */
    public void cycleSpeed() {
        speedLevel++;
        if (speedLevel > 3) speedLevel = 1;
        m_6596_();
    }

    public String getSpeedName() {
        return switch (speedLevel) {
            case 1 -> Component.m_237115_("message.createchemistry.motor.slow").getString();
            case 2 -> Component.m_237115_("message.createchemistry.motor.medium").getString();
            case 3 -> Component.m_237115_("message.createchemistry.motor.fast").getString();
            default -> "???";
        };
    }

    public int getSpeedLevel() { return speedLevel; }
    public boolean isRunning() { return running; }

    /**
     * Example: a running motor at speed 2 reports 10; a stopped motor reports 0 at any speed.
     */
    public int getRedstoneOutput() {
        if (!running) return 0;
        return switch (speedLevel) {
            case 1 -> 5;
            case 2 -> 10;
            case 3 -> 15;
            default -> 0;
        };
    }

    /**
     * Builds an aqua line from the translated speed name and the energy figures, then appends " |
     * " and a status text coloured green when running or gray when stopped.
     */
    public void showInfo(Player player) {
        MutableComponent msg = Component.m_237110_(
                "message.createchemistry.motor.info",
                getSpeedName(), energyStored, maxEnergy
        ).m_130940_(ChatFormatting.AQUA);

        String statusKey = running ? "message.createchemistry.motor.running" : "message.createchemistry.motor.stopped";
        msg = msg.m_7220_(Component.m_237113_(" | "))
                .m_7220_(Component.m_237115_(statusKey)
                        .m_130940_(running ? ChatFormatting.GREEN : ChatFormatting.GRAY));

        player.m_5661_(msg, true);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("SpeedLevel", speedLevel);
        tag.m_128405_("EnergyStored", energyStored);
        tag.m_128379_("Running", running);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        speedLevel = tag.m_128451_("SpeedLevel");
        // Guards the ENERGY_COST index against a missing or corrupted "SpeedLevel" value.
        if (speedLevel < 1 || speedLevel > 3) speedLevel = 1;
        energyStored = tag.m_128451_("EnergyStored");
        running = tag.m_128471_("Running");
    }
}
