/*
 * Sword that applies four timed effects to whatever it hits. A player who swings it also takes a
 * short effect and 1.0 damage, unless the item in inventory armor slot 2 is the rubber gloves
 * item.
 */
package com.lorravan.createchemistry.content.weapons;

import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class UraniumSwordItem extends SwordItem {

    public UraniumSwordItem() {
        // Built on the diamond tier, with 4 added attack damage and an attack speed modifier of
        // -2.4.
        super(Tiers.DIAMOND, 4, -2.4f, new Item.Properties());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Everything below depends on the base hit returning true.
        boolean result = super.m_7579_(stack, target, attacker);
        
        if (result) {
            // Radiation poisoning on attack
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1)); // 10 sec
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 1)); // 15 sec
            // This effect uses amplifier 1 here, while the arrow applies the same effect at
            // amplifier 0.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 400, 1)); // 20 sec
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0)); // 10 sec
            
            // If player holds sword - they also suffer a bit
            if (attacker instanceof Player player) {
                // Check for rubber gloves in the chest armor slot — if equipped, skip self-irradiation
                ItemStack chestSlot = player.m_150109_().m_36052_(2);
                // An exact item identity check; any other item in that slot counts as no gloves.
                boolean hasGloves = chestSlot.m_41720_() == CCItems.RUBBER_GLOVES.get();
                // Non-player attackers never reach this check and never harm themselves.
                if (!hasGloves) {
                    attacker.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
                    // Deals 1.0 damage from one of the attacker's own damage sources.
                    attacker.m_6469_(attacker.m_269291_().m_269425_(), 1.0f);
                }
            }
        }
        
        // The base result is passed through unchanged.
        return result;
    }
}
