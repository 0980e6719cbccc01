// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.shapes.VoxelShape;

public class WorldBorder {
    public static final double SIZE = 5.9999968E7;

    public VoxelShape getCollisionShape() {
        return new VoxelShape(-SIZE / 2, -2048, -SIZE / 2, SIZE / 2, 4096, SIZE / 2);
    }
}
