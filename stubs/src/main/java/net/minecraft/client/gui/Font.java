// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.length() * 6; }
}
