/*
 * Arrow item whose shot always produces a UraniumArrowEntity.
 */
package com.lorravan.createchemistry.content.weapons;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UraniumArrowItem extends ArrowItem {

    public UraniumArrowItem() {
        super(new Item.Properties());
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        // The stack argument is ignored, so every shot gets the shooter constructor's 3.5 value.
        return new UraniumArrowEntity(level, shooter);
    }
}
