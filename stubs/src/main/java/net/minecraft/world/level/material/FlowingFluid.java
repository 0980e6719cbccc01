// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
}
