// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** 36 slots, 4 armour slots (index 2 = chest) and the off hand. */
public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;

    public int m_6643_() { return items.size() + armor.size() + offhand.size(); }

    public ItemStack m_8020_(int slot) {
        if (slot < items.size()) return items.get(slot);
        slot -= items.size();
        if (slot < armor.size()) return armor.get(slot);
        return offhand.get(slot - armor.size());
    }

    public ItemStack m_36052_(int slot) { return armor.get(slot); }
    public ItemStack getArmor(int slot) { return m_36052_(slot); }
    public ItemStack getSelected() { return items.get(selected); }

    /**
     * The whole stack goes into the first empty slot; unlike the game, it never tops up a matching
     * stack first.
     */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }
}
