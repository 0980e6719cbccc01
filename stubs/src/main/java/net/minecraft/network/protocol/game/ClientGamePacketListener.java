// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
