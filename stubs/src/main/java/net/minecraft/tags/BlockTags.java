// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags {
    public static final TagKey<Block> f_144266_ = TagKey.create(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("stone_ore_replaceables"));
    public static final TagKey<Block> f_144267_ = TagKey.create(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("deepslate_ore_replaceables"));
}
