/*
 * Stores a battery's charge as an Energy integer in the stack tag, with capacity and output rate
 * taken from its size. The static helpers build on getEnergy, which writes a full charge into a
 * battery stack lacking the key, and on setEnergy, which floors at zero. The bar width, bar colour
 * and tooltip all derive from the charge fraction.
 */
package com.lorravan.createchemistry.content.battery;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LithiumBatteryItem extends Item {

    public enum BatterySize {
        SMALL(1000, 1),
        MEDIUM(5000, 2),
        LARGE(15000, 5);

        private final int maxEnergy;
        private final int outputRate;

        BatterySize(int maxEnergy, int outputRate) {
            this.maxEnergy = maxEnergy;
            this.outputRate = outputRate;
        }

        public int getMaxEnergy() { return maxEnergy; }
        public int getOutputRate() { return outputRate; }
    }

    private final BatterySize size;

    public LithiumBatteryItem(Properties properties, BatterySize size) {
        super(properties);
        this.size = size;
    }

    public BatterySize getBatterySize() {
        return size;
    }

    public static int getEnergy(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // A missing Energy key is filled with full capacity, so a new battery reads as charged;
        // for other items nothing is written before the read.
        if (!tag.m_128441_("Energy") && stack.m_41720_() instanceof LithiumBatteryItem battery) {
            tag.m_128405_("Energy", battery.size.getMaxEnergy());
        }
        return tag.m_128451_("Energy");
    }

    public static void setEnergy(ItemStack stack, int energy) {
        // Only the lower bound is enforced; values above capacity are stored as given.
        stack.m_41784_().m_128405_("Energy", Math.max(0, energy));
    }

    public static int getMaxEnergy(ItemStack stack) {
        if (stack.m_41720_() instanceof LithiumBatteryItem battery) {
            return battery.size.getMaxEnergy();
        }
        return 0;
    }

    public static boolean hasEnergy(ItemStack stack) {
        return getEnergy(stack) > 0;
    }

    public static int drainEnergy(ItemStack stack, int amount) {
        int current = getEnergy(stack);
        // Drains at most what is stored and returns the amount taken; for example, 300 stored and
        // 500 asked leaves 0 and returns 300.
        int drained = Math.min(current, amount);
        setEnergy(stack, current - drained);
        return drained;
    }

    public static void chargeEnergy(ItemStack stack, int amount) {
        int current = getEnergy(stack);
        int max = getMaxEnergy(stack);
        // Caps at capacity: SMALL at 900 plus 500 ends at 1000; a non-battery stack has max 0 and
        // so ends at 0.
        setEnergy(stack, Math.min(current + amount, max));
    }

    public static float getChargePercent(ItemStack stack) {
        int max = getMaxEnergy(stack);
        // Guards the division for stacks that are not batteries, whose max is 0.
        if (max <= 0) return 0f;
        return (float) getEnergy(stack) / max;
    }

    @Override
    public boolean m_142522_(ItemStack stack) { return true; }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales the fraction to a width of 0 to 13; for example, 500 of 1000 gives 6.5, which
        // rounds to 7.
        return Math.round(getChargePercent(stack) * 13);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        float charge = getChargePercent(stack);
        // Above 0.6 is green, above 0.3 up to 0.6 is yellow, else red; exactly 0.6 is yellow and
        // exactly 0.3 is red.
        if (charge > 0.6f) return 0x00FF00;
        if (charge > 0.3f) return 0xFFFF00;
        return 0xFF0000;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip,
                        TooltipFlag flag) {
        int energy = getEnergy(stack);
        int maxEnergy = getMaxEnergy(stack);
        // The text colour uses a single 30% split, so a charge in the bar's yellow band shows
        // green here.
        float percent = getChargePercent(stack) * 100;

        tooltip.add(Component.m_237110_(
                "tooltip.createchemistry.battery_charge",
                energy, maxEnergy, String.format("%.0f", percent)
        ).m_130940_(percent > 30 ? ChatFormatting.GREEN : ChatFormatting.RED));

        tooltip.add(Component.m_237110_(
                "tooltip.createchemistry.battery_output",
                size.getOutputRate()
        ).m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237110_(
                "tooltip.createchemistry.battery_size",
                size.name().toLowerCase(Locale.ROOT)
        ).m_130940_(ChatFormatting.DARK_GRAY));

        super.m_7373_(stack, level, tooltip, flag);
    }
}
