/*
 * Each bank stores up to 50,000 energy. On each tick call on the server side, it treats all
 * face-connected banks (at most 64) as one network and evens out their energy. It then shocks
 * nearby living entities above 80% network charge, drains into adjacent BatteryBlocks, pushes up
 * to 20 into a bank directly above, shows particles above 50%, and adds energy from neighbouring
 * redstone. extractEnergy and addEnergy are the clamped entry points used by the motor and the
 * block; showInfo reports network totals.
 */
package com.lorravan.createchemistry.content.electricity;

import com.lorravan.createchemistry.content.battery.BatteryBlock;
import com.lorravan.createchemistry.registry.CCBlockEntities;
import com.lorravan.createchemistry.registry.CCItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class EnergyBankBlockEntity extends BlockEntity {

    /**
     * addEnergy and extractEnergy keep this within 0..50,000. tick also writes it directly when
     * balancing, pushing upward and shocking.
     */
    private int energyStored = 0;
    private static final int BASE_MAX_ENERGY = 50_000;

    public EnergyBankBlockEntity(BlockPos pos, BlockState state) {
        super(CCBlockEntities.ENERGY_BANK.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, EnergyBankBlockEntity be) {
        if (level.f_46443_) return;

        // Each bank's tick rebuilds the network from its own position, so the search and balancing
        // run once per bank on every tick.
        List<EnergyBankBlockEntity> network = be.getNetwork();

        int totalEnergy = 0;
        int totalCapacity = 0;
        for (EnergyBankBlockEntity bank : network) {
            totalEnergy += bank.energyStored;
            // Capacity is 50,000 per bank found; for example, three banks give 150,000.
            totalCapacity += BASE_MAX_ENERGY;
        }

        if (network.size() > 1) {
            int avgEnergy = totalEnergy / network.size();
            // The integer split keeps the total exact. For example, 10 energy over 3 banks gives
            // an average of 3 with remainder 1, so the banks get 4, 3 and 3 in list order.
            int remainder = totalEnergy % network.size();
            for (int i = 0; i < network.size(); i++) {
                network.get(i).energyStored = avgEnergy + (i < remainder ? 1 : 0);
                network.get(i).m_6596_();
            }
        }

        // Balancing does not change totalEnergy, so this ratio stays valid after it. A single bank
        // holding 45,000 gives 0.9.
        float chargeRatio = (float) totalEnergy / totalCapacity;

        // Shocks happen only when m_46467_ is a multiple of 40 and the network is over 80% full.
        // In a larger network every member bank shocks around itself on that same call.
        if (chargeRatio > 0.8f && level.m_46467_() % 40 == 0) {
            shockNearbyEntities(level, pos, be, chargeRatio);
        }

        // Battery draining happens only when m_46467_ is a multiple of 10 and this bank still
        // holds energy after balancing.
        if (be.energyStored > 0 && level.m_46467_() % 10 == 0) {
            chargeAdjacentBatteries(level, pos, be);
        }

        // Передаём часть энергии в банк, стоящий сверху
        if (be.energyStored > 0) {
            BlockPos abovePos = pos.m_7494_();
            BlockEntity aboveBe = level.m_7702_(abovePos);

            if (aboveBe instanceof EnergyBankBlockEntity bankUp) {
                int capacity = BASE_MAX_ENERGY - bankUp.energyStored;
                if (capacity > 0) {
                    // At most 20 moves per call, limited by the upper bank's free space and this
                    // bank's stock; for example, 15 stored with 100 free moves 15. Because the
                    // bank above is face-adjacent, it normally joins the same network, so the next
                    // balancing pass spreads this transfer back out.
                    int transfer = Math.min(be.energyStored, Math.min(capacity, 20));
                    be.energyStored -= transfer;
                    bankUp.energyStored += transfer;
                    be.m_6596_();
                    bankUp.m_6596_();
                }
            }
        }

        if (be.energyStored > 0 && level instanceof ServerLevel serverLevel) {
            if (level.m_46467_() % 20 == 0 && chargeRatio > 0.5f) {
                serverLevel.m_8767_(ParticleTypes.f_175830_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        (int)(chargeRatio * 5), 0.3, 0.3, 0.3, 0.02);
            }
        }

        // When the m_276867_ check holds, the strongest of the six neighbour readings is added as
        // energy, clamped by addEnergy; for example, a 15 signal adds 15 per call.
        if (level.m_276867_(pos)) {
            int signal = 0;
            for (Direction dir : Direction.values()) {
                signal = Math.max(signal, level.m_277185_(pos.m_121945_(dir), dir));
            }
            be.addEnergy(signal);
        }
    }

    private List<EnergyBankBlockEntity> getNetwork() {
        List<EnergyBankBlockEntity> result = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        // The search starts from this entity's own f_58857_ and f_58858_, so the list's order
        // begins with this bank.
        findConnected(f_58857_, f_58858_, result, visited);
        return result;
    }

    // Банки соединяются через ОДИНАКОВЫЙ тип — любые соседние EnergyBankBlockEntity автоматически часть сети
    private static void findConnected(Level level, BlockPos pos, List<EnergyBankBlockEntity> result, Set<BlockPos> visited) {
        // Positions are marked visited whether or not they hold a bank, so each spot is probed
        // once and loops of banks cannot recurse forever.
        if (visited.contains(pos)) return;
        // Once 64 banks are found, every further call returns at once. Which 64 are found depends
        // on the Direction.values() order from the starting bank.
        if (result.size() >= 64) return;

        visited.add(pos);
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof EnergyBankBlockEntity bank) {
            result.add(bank);
            for (Direction dir : Direction.values()) {
                findConnected(level, pos.m_121945_(dir), result, visited);
            }
        }
        // Если не банк - останавливаем поиск, цепочка кончилась
    }

    private static void chargeAdjacentBatteries(Level level, BlockPos bankPos, EnergyBankBlockEntity bank) {
        for (Direction dir : Direction.values()) {
            BlockPos adjacent = bankPos.m_121945_(dir);
            BlockState adjacentState = level.m_8055_(adjacent);

            // Each neighbouring BatteryBlock takes up to twice its size's output rate, limited by
            // what this bank holds; the amount is only subtracted from the bank here.
            if (adjacentState.m_60734_() instanceof BatteryBlock battery) {
                int maxOutput = battery.getBatterySize().getOutputRate() * 2;
                int transfer = Math.min(bank.energyStored, maxOutput);
                if (transfer > 0) {
                    bank.energyStored -= transfer;
                    bank.m_6596_();
                }
            }
        }
    }

    private static void shockNearbyEntities(Level level, BlockPos pos, EnergyBankBlockEntity bank, float chargeLevel) {
        // The box is the bank's block grown by half a block on every side, a 2×2×2 area.
        AABB area = new AABB(pos.m_123341_() - 0.5, pos.m_123342_() - 0.5, pos.m_123343_() - 0.5,
                pos.m_123341_() + 1.5, pos.m_123342_() + 1.5, pos.m_123343_() + 1.5);

        List<LivingEntity> entities = level.m_45976_(LivingEntity.class, area);
        for (LivingEntity entity : entities) {
            if (entity instanceof Player player) {
                var chestplate = player.m_150109_().m_36052_(2);
                // A player whose m_36052_(2) stack is RUBBER_GLOVES is skipped entirely: no
                // damage, no effects and no energy cost.
                if (chestplate.m_41720_() == CCItems.RUBBER_GLOVES.get()) continue;
            }

            // Damage grows with charge: a ratio of 0.8 gives 5.2, and a full network gives 6.0.
            float damage = 2.0f + (chargeLevel * 4.0f);
            entity.m_6469_(entity.m_269291_().m_269548_(), damage);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1));

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_175830_,
                        entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                        15, 0.3, 0.5, 0.3, 0.1);
            }

            level.m_5594_(null, pos, SoundEvents.f_12089_,
                    SoundSource.BLOCKS, 0.5f, 2.0f);

            // Each shocked entity drains 500 from the triggering bank, floored at 0. Three
            // entities at once cost 1500, which the next balancing spreads across the network.
            bank.energyStored = Math.max(0, bank.energyStored - 500);
            bank.m_6596_();
        }
    }

    /**
     * Never removes more than is stored, and returns the real amount so callers can credit exactly
     * that; asking 10 from a bank holding 4 returns 4.
     */
    public int extractEnergy(int amount) {
        int actual = Math.min(energyStored, amount);
        energyStored -= actual;
        m_6596_();
        return actual;
    }

    public void addEnergy(int amount) {
        // Any amount beyond 50,000 is discarded rather than passed on; callers get no count of
        // what was accepted.
        energyStored = Math.min(BASE_MAX_ENERGY, energyStored + amount);
        m_6596_();
    }

    public int getEnergyStored() { return energyStored; }
    public int getMaxEnergy() { return BASE_MAX_ENERGY; }

    public int getRedstoneOutput() {
        // Any positive amount gives at least 1. For example, 25,000 gives a ratio of 0.5 and a
        // level of 1+7=8, and a full 50,000 gives 15.
        if (energyStored <= 0) return 0;
        float ratio = (float) energyStored / getMaxEnergy();
        return 1 + (int)(ratio * 14);
    }

    public void showInfo(Player player) {
        List<EnergyBankBlockEntity> network = getNetwork();
        int total = 0;
        int capacity = 0;
        for (EnergyBankBlockEntity bank : network) {
            total += bank.energyStored;
            capacity += BASE_MAX_ENERGY;
        }

        // Percent is computed from network totals and shown with no decimals. At 30% or below the
        // message turns red, otherwise green.
        float percent = ((float) total / capacity) * 100;
        MutableComponent message = Component.m_237110_(
                "message.createchemistry.energy_bank.info",
                total, capacity, String.format("%.0f", percent)
        );

        // The bank count is appended only when more than this bank was found.
        if (network.size() > 1) {
            message = message.m_7220_(Component.m_237113_(" | "))
                    .m_7220_(Component.m_237110_(
                            "message.createchemistry.energy_bank.network",
                            network.size()
                    ));
        }

        player.m_5661_(
                message.m_130940_(percent > 30 ? ChatFormatting.GREEN : ChatFormatting.RED),
                true
        );
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("EnergyStored", energyStored);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        energyStored = tag.m_128451_("EnergyStored");
    }
}
