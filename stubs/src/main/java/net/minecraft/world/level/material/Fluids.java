// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new FlowingFluid() {});
    /**
     * Keeps Fluid's default bucket of Items.AIR, while the game's water gives a water bucket.
     */
    public static final FlowingFluid f_76193_ = register("water", new FlowingFluid() {});
    public static final FlowingFluid WATER = f_76193_;
    public static final FlowingFluid f_76192_ = register("flowing_water", new FlowingFluid() {
        @Override public boolean isSource() { return false; }
    });
    public static final FlowingFluid FLOWING_WATER = f_76192_;
    public static final FlowingFluid LAVA = register("lava", new FlowingFluid() {});

    private static <T extends Fluid> T register(String name, T fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", name), fluid);
        return fluid;
    }
}
