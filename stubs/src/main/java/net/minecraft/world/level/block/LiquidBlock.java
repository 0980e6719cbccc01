// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public FlowingFluid getFluid() { return fluid.get(); }

    /** An empty bucket used on the block: the source is taken and the fluid's bucket comes back. */
    public ItemStack pickupBlock(Level level, BlockPos pos) {
        level.m_7731_(pos, Blocks.AIR.m_49966_(), 11);
        return new ItemStack(getFluid().m_6859_());
    }

    @Override public FluidState getFluidState(BlockState state) { return fluid.get().m_76145_(); }
    @Override public boolean isSolid() { return false; }
}
