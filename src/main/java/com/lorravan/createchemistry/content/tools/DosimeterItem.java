/*
 * Answers a use of the item with a radiation report for the using player. On the server it reads
 * the player's stored exposure from RadiationHandler and expresses it as a percentage of
 * DAMAGE_THRESHOLD. It counts radiation zones within 20 blocks of the player, sorts the percentage
 * into one of five coloured bands and sends three or four chat lines. It then wears the item by
 * one point. The client does none of this, and the tooltip always shows three fixed lines.
 */
package com.lorravan.createchemistry.content.tools;

import com.lorravan.createchemistry.RadiationHandler;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DosimeterItem extends Item {

    public DosimeterItem() {
        super(new Properties()
            .m_41487_(1)
            .m_41503_(200));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack comes from the hand that was used, so the same stack is both damaged and
        // returned.
        ItemStack itemStack = player.m_21120_(hand);
        
        // Only the server reads exposure, sends messages and applies wear; on the client the
        // method falls straight through to the return.
        if (!level.f_46443_) {
            // Get current exposure dose
            int exposure = RadiationHandler.getExposure(player.m_20148_());
            // Exposure is cast to float before dividing so integer division cannot cut it down.
            // For example, an exposure of 45 against a threshold of 150 gives 30.0.
            float dosePercent = (float) exposure / RadiationHandler.DAMAGE_THRESHOLD * 100f;
            
            // Count nearby radiation zones
            int nearbyZones = RadiationHandler.countNearbyZones(level, player.m_20183_(), 20);
            
            // Determine radiation level and color
            ChatFormatting color;
            String levelKey;
            
            // Bands: zero or below is safe, above 0 up to but not including 30 is low, 30 up to 70
            // is moderate, 70 up to 100 is high, and 100 or more is critical. The 30.0 from the
            // example therefore reads as moderate, not low.
            if (dosePercent <= 0) {
                color = ChatFormatting.GREEN;
                levelKey = "message.createchemistry.dosimeter.safe";
            } else if (dosePercent < 30) {
                color = ChatFormatting.YELLOW;
                levelKey = "message.createchemistry.dosimeter.low";
            } else if (dosePercent < 70) {
                color = ChatFormatting.GOLD;
                levelKey = "message.createchemistry.dosimeter.moderate";
            } else if (dosePercent < 100) {
                color = ChatFormatting.RED;
                levelKey = "message.createchemistry.dosimeter.high";
            } else {
                color = ChatFormatting.DARK_RED;
                levelKey = "message.createchemistry.dosimeter.critical";
            }
            
            // Send detailed chat message
            player.m_5661_(
                Component.m_237115_("message.createchemistry.dosimeter.title")
                    .m_130940_(ChatFormatting.AQUA),
                false
            );
            
            // The percentage is formatted to one decimal place with String.format, which uses the
            // default locale, so the decimal separator can vary. The band text is appended and the
            // whole line takes the band colour.
            player.m_5661_(
                Component.m_237110_("message.createchemistry.dosimeter.dose", String.format("%.1f", dosePercent))
                    .m_7220_(Component.m_237115_(levelKey))
                    .m_130940_(color),
                false
            );
            
            // The zone count line is red for any count above zero and green for zero.
            player.m_5661_(
                Component.m_237110_("message.createchemistry.dosimeter.zones", nearbyZones)
                    .m_130940_(nearbyZones > 0 ? ChatFormatting.RED : ChatFormatting.GREEN),
                false
            );
            
            // Warning if radiation zones are nearby
            if (nearbyZones > 0) {
                // This bold dark-red warning is the optional fourth line and appears only when at
                // least one zone is nearby.
                player.m_5661_(
                    Component.m_237115_("message.createchemistry.dosimeter.warning")
                        .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD),
                    false
                );
            }
            
            // Damage the dosimeter
            itemStack.m_41622_(1, player, p -> p.m_21190_(hand));
        }
        
        // The held stack is returned, with the level's client-side flag passed to the result
        // holder.
        return InteractionResultHolder.m_19092_(itemStack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The stack, level and flag are ignored, so every dosimeter shows the same three lines.
        tooltip.add(Component.m_237115_("tooltip.createchemistry.dosimeter.use")
            .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.createchemistry.dosimeter.personal")
            .m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("tooltip.createchemistry.dosimeter.zones")
            .m_130940_(ChatFormatting.YELLOW));
    }
}
