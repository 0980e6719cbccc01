/*
 * Counts a lifetime down by one on each m_8119_ call and calls m_146870_ once it reaches zero or
 * below. The remaining count is saved and restored under the "Lifetime" key.
 */
package com.lorravan.createchemistry.content.effects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// Short-lived entity that removes itself once its lifetime runs out.
public class FoamEntity extends Entity {
    /**
     * A freshly created entity starts at 200, so it lasts 200 calls of m_8119_.
     */
    private int lifetime = 200;
    public FoamEntity(EntityType<?> type, Level level) { super(type, level); }
    @Override
    public void m_8119_() {
        super.m_8119_();
        lifetime--;
        if (lifetime <= 0) m_146870_();
    }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) { lifetime = tag.m_128451_("Lifetime"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Lifetime", lifetime); }
}
