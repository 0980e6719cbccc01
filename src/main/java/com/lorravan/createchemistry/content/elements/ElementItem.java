/*
 * Turns one ElementType into an item. Using the item while a chosen fluid is two blocks ahead of
 * the player's eyes passes the reaction to ReactionManager and uses up one item. Its hover text
 * lists the element's symbol, atomic number and hazard flags. Both behaviours read only the
 * ElementType fixed at construction.
 */
package com.lorravan.createchemistry.content.elements;

import com.lorravan.createchemistry.content.reactions.ReactionManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.Nullable;

public class ElementItem extends Item {

    private final ElementType elementType;

    public ElementItem(Properties properties, ElementType elementType) {
        super(properties);
        this.elementType = elementType;
    }

    public ElementType getElementType() {
        return elementType;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (elementType.isReactiveWithWater()) {
            // Adds the eye position to the look vector scaled to length 2, then takes the block
            // containing that point. Eyes at (0.5, 65.6, 0.5) looking along +X give the point
            // (2.5, 65.6, 0.5), which is block (2, 65, 0).
            BlockPos lookPos = BlockPos.m_274446_(player.m_146892_().m_82549_(player.m_20154_().m_82490_(2.0)));
            // Only these two Fluids constants count. Any other fluid or air falls through to the
            // parent's use.
            if (level.m_6425_(lookPos).m_192917_(Fluids.f_76193_)
                    || level.m_6425_(lookPos).m_192917_(Fluids.f_76192_)) {
                // The reaction and the shrink run only on the server. The client returns the same
                // success result without changing anything.
                if (!level.f_46443_) {
                    ReactionManager.triggerWaterReaction(level, lookPos, elementType);
                    stack.m_41774_(1);
                }
                return InteractionResultHolder.m_19090_(stack);
            }
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("tooltip.createchemistry.symbol", elementType.getSymbol())
                .m_130940_(ChatFormatting.GRAY));
        // Compounds carry -1, so they show no atomic-number line.
        if (elementType.getAtomicNumber() > 0) {
            tooltip.add(Component.m_237110_("tooltip.createchemistry.atomic_number", elementType.getAtomicNumber())
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
        if (elementType.isReactiveWithWater()) {
            tooltip.add(Component.m_237115_("tooltip.createchemistry.water_reactive")
                    .m_130940_(ChatFormatting.RED));
        }
        if (elementType.isDangerous()) {
            tooltip.add(Component.m_237115_("tooltip.createchemistry.dangerous")
                    .m_130940_(ChatFormatting.DARK_RED));
        }
        if (elementType.isRadioactive()) {
            tooltip.add(Component.m_237115_("tooltip.createchemistry.radioactive")
                    .m_130940_(ChatFormatting.GREEN));
        }
        // The element lines come first, followed by whatever the parent appends.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
