package com.lorravan.createchemistry.content.tools;

import com.lorravan.createchemistry.client.screen.ChemistryTabletScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Handheld guide. Using it on the client opens the tablet screen; the server side does nothing.
 */
public class ChemistryTabletItem extends Item {

    public ChemistryTabletItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_) {
            // The client check keeps the screen classes from loading on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> openScreen());
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    private static void openScreen() {
        Minecraft.m_91087_().m_91152_(new ChemistryTabletScreen());
    }
}
