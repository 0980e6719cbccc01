/*
 * Block that creates an EnergyBankBlockEntity, ties its static tick to this block's entity type,
 * and reports the bank's getRedstoneOutput only for Direction.DOWN queries. When used on the
 * server side while holding a LithiumBatteryItem, energy moves one way depending on the battery: a
 * battery holding any energy is emptied into the bank, and an empty one is filled from the bank.
 * Each transfer is capped by the receiver's free space and the giver's contents. Using it with
 * anything else shows the network info.
 */
package com.lorravan.createchemistry.content.electricity;

import com.lorravan.createchemistry.content.battery.LithiumBatteryItem;
import com.lorravan.createchemistry.registry.CCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class EnergyBankBlock extends BaseEntityBlock {

    public EnergyBankBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EnergyBankBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All interaction work needs the server side and a bank block entity at pos; otherwise
        // control goes straight to the final return.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof EnergyBankBlockEntity bank) {
            ItemStack item = player.m_21120_(hand);

            // Обмен энергией между литий-ионной батареей и энергобанком
            if (item.m_41720_() instanceof LithiumBatteryItem) {
                int batteryEnergy = LithiumBatteryItem.getEnergy(item);

                // The direction depends only on the battery's content. For example, a battery
                // holding 1 always discharges even into a full bank, and only a battery at 0 is
                // ever charged.
                if (batteryEnergy > 0) {
                    // Батарея отдаёт энергию банку
                    int bankCapacity = bank.getMaxEnergy() - bank.getEnergyStored();
                    // Example: the battery holds 3000 and the bank is at 48,500 of 50,000, so
                    // bankCapacity is 1500, transfer is 1500, and the battery keeps 1500.
                    int transfer = Math.min(batteryEnergy, bankCapacity);

                    if (transfer > 0) {
                        LithiumBatteryItem.drainEnergy(item, transfer);
                        bank.addEnergy(transfer);
                        player.m_5661_(
                                Component.m_237110_("message.createchemistry.battery_charged", transfer),
                                true
                        );
                        return InteractionResult.SUCCESS;
                    } else {
                        player.m_5661_(
                                Component.m_237115_("message.createchemistry.battery_full"),
                                true
                        );
                    }
                } else {
                    // Банк заряжает батарею
                    int energyInBank = bank.getEnergyStored();
                    // getEnergy is 0 in this branch, so batteryCapacity equals the battery's full
                    // maximum.
                    int batteryCapacity = LithiumBatteryItem.getMaxEnergy(item) - LithiumBatteryItem.getEnergy(item);

                    if (energyInBank > 0 && batteryCapacity > 0) {
                        int transfer = Math.min(energyInBank, batteryCapacity);

                        // transfer never exceeds energyInBank, so extractEnergy removes the whole
                        // amount and the battery gains exactly what the bank lost.
                        bank.extractEnergy(transfer);
                        LithiumBatteryItem.chargeEnergy(item, transfer);
                        player.m_5661_(
                                Component.m_237110_("message.createchemistry.battery_charged", transfer),
                                true
                        );
                        return InteractionResult.SUCCESS;
                    } else {
                        // Reached when the bank is empty or the battery reports no free room.
                        player.m_5661_(
                                Component.m_237115_("message.createchemistry.battery_empty"),
                                true
                        );
                    }
                }
            } else {
                // Показываем инфо обычной ПКМ
                bank.showInfo(player);
            }
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Only a query for Direction.DOWN gets the bank's level; every other direction, or a
        // missing bank, gives 0.
        if (direction == Direction.DOWN && level.m_7702_(pos) instanceof EnergyBankBlockEntity bank) {
            return bank.getRedstoneOutput();
        }
        return 0;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Both signal queries return the same value, so they can never disagree.
        return m_6378_(state, level, pos, direction);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Passes the registered ENERGY_BANK type and EnergyBankBlockEntity::tick to m_152132_,
        // tying the ticker to this block's entity type.
        return m_152132_(type, CCBlockEntities.ENERGY_BANK.get(), EnergyBankBlockEntity::tick);
    }
}
