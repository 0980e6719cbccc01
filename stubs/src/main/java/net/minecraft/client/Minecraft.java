// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;

/** The client: its level, its screen and its particle engine. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_ = new ClientLevel();
    public Screen screen;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Font font = new Font();
    private final int width = 854;
    private final int height = 480;

    public static Minecraft m_91087_() { return INSTANCE; }
    public static Minecraft getInstance() { return m_91087_(); }

    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, width, height);
    }
}
