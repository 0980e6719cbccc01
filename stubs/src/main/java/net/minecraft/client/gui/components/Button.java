// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public int x, y, width, height;
    public boolean active = true;
    public boolean visible = true;
    private final Component message;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public void onPress() { onPress.onPress(this); }

    public boolean mouseClicked(double mx, double my, int button) {
        if (!active || !visible || button != 0) return false;
        if (mx < x || my < y || mx >= x + width || my >= y + height) return false;
        // No click sound plays here, unlike the game's button, which plays one before onPress.
        onPress();
        return true;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Only the label is drawn, with no button texture or hover highlight, unlike the game.
        if (visible) g.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() { return new Button(message, onPress, x, y, width, height); }
    }
}
