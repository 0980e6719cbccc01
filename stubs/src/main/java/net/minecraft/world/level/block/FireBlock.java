// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FireBlock extends Block {
    public FireBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override public boolean isSolid() { return false; }
}
