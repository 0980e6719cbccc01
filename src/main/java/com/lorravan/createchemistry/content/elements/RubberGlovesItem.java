/*
 * Defines a chest-slot armour item that does not stack, built on one shared armour material whose
 * values are constant.
 */
package com.lorravan.createchemistry.content.elements;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class RubberGlovesItem extends ArmorItem {

    /**
     * Every getter ignores the armour type it is given, so the same numbers would apply to any
     * slot. The material's name is the namespaced string returned below.
     */
    private static final ArmorMaterial RUBBER_MATERIAL = new ArmorMaterial() {
        @Override
        public int m_266425_(Type type) {
            return 120;
        }

        @Override
        public int m_7366_(Type type) {
            return 1;
        }

        @Override
        public int m_6646_() {
            return 0;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11678_;
        }

        @Override
        public Ingredient m_6230_() {
            // Repair accepts only the single item Items.f_42518_.
            return Ingredient.m_43929_(Items.f_42518_);
        }

        @Override
        public String m_6082_() {
            return "createchemistry:rubber";
        }

        @Override
        public float m_6651_() {
            return 0f;
        }

        @Override
        public float m_6649_() {
            return 0f;
        }
    };

    public RubberGlovesItem() {
        // Type.CHESTPLATE places the item in the chest slot, and m_41487_(1) limits a stack to
        // one.
        super(RUBBER_MATERIAL, Type.CHESTPLATE, new Properties().m_41487_(1));
    }
}
