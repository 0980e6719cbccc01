// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState m_76145_() { return defaultState; }
    public boolean isSource() { return true; }
    /** The bucket that holds this fluid; none unless the fluid names one. */
    public Item m_6859_() { return Items.AIR; }

    @Override public String toString() {
        var id = net.minecraftforge.registries.ForgeRegistries.FLUIDS.getKey(this);
        return "Fluid{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
