// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }
    public List<Button> getWidgets() { return renderables; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    /**
     * One flat fill, where the game draws a gradient over a level or a dirt texture without one.
     */
    public void renderBackground(GuiGraphics g) { g.fill(0, 0, width, height, 0xC0101010); }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Button b : renderables) b.render(g, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(double mx, double my, int button) {
        for (Button b : renderables) if (b.mouseClicked(mx, my, button)) return true;
        return false;
    }

    /**
     * Only Escape is handled; the game also moves focus with Tab and arrow keys.
     */
    public boolean keyPressed(int key, int scan, int mods) {
        if (key == 256 && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean shouldCloseOnEsc() { return true; }
    public boolean isPauseScreen() { return true; }
    public void onClose() { minecraft.m_91152_(null); }
}
