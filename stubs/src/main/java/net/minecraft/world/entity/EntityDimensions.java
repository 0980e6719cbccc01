// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float width, height;

    public EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
