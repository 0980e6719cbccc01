// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names, plus stone and the redstone block that a level needs. */
public class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of().m_60913_(1.5f, 6f)));
    public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, Properties.of().m_60978_(100f)));
    public static final Block f_49991_ = register("lava", new LiquidBlock(() -> Fluids.LAVA, Properties.of().m_60978_(100f)));
    /**
     * Built from default properties, so fire gives light 0 here, while the game's fire gives light
     * 15.
     */
    public static final Block f_50083_ = register("fire", new FireBlock(Properties.of()));
    public static final Block FIRE = f_50083_;
    public static final Block f_50041_ = register("white_wool", new Block(Properties.of().m_60978_(0.8f)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.of().m_60913_(5f, 6f)));
    public static final Block f_50077_ = register("tnt", new Block(Properties.of()));
    public static final Block f_50089_ = register("iron_ore", new Block(Properties.of().m_60913_(3f, 3f)));
    public static final Block f_152474_ = register("deepslate_iron_ore", new Block(Properties.of().m_60913_(4.5f, 3f)));
    public static final Block f_50450_ = register("magma_block", new Block(Properties.of().m_60978_(0.5f)));
    /**
     * A plain Block with no light here, unlike the game's CampfireBlock, which gives light 15
     * while lit.
     */
    public static final Block f_50683_ = register("campfire", new Block(Properties.of().m_60978_(2f)));
    public static final Block f_50684_ = register("soul_campfire", new Block(Properties.of().m_60978_(2f)));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(Properties.of().m_60913_(5f, 6f)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
