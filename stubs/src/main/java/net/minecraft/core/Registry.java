// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.core;

/** Marker for the type of a registry key. */
public interface Registry<T> {
}
