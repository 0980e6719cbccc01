// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A single box. */
public class VoxelShape {
    private final AABB box;

    public VoxelShape(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.box = new AABB(x1, y1, z1, x2, y2, z2);
    }

    public AABB bounds() { return box; }
}
