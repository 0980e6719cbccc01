/*
 * Runs one batch at a time. A player interaction takes one held item, maps it to a
 * CentrifugeRecipe and flags the block as processing. The static tick then advances a counter on
 * the server until it reaches processTotal and drops that recipe's outputs as item entities above
 * the block. processing, processTime and currentRecipe are shared by the interaction, the tick and
 * the save/load pair. A new item is accepted only after tick clears processing.
 */
package com.lorravan.createchemistry.content.machines.centrifuge;

import com.lorravan.createchemistry.registry.CCBlockEntities;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CentrifugeBlockEntity extends BlockEntity {

    /**
     * Counts the ticks so far in the current batch. It resets when a batch starts and when it
     * completes. It is kept, not reset, while tick's level check fails.
     */
    private int processTime = 0;
    /**
     * The batch length in tick calls. It is not saved, so after a load it is always 160.
     */
    private int processTotal = 160;
    private boolean processing = false;
    /**
     * NONE is the idle sentinel. The recipe only matters while processing is true.
     */
    private CentrifugeRecipe currentRecipe = CentrifugeRecipe.NONE;

    public CentrifugeBlockEntity(BlockPos pos, BlockState state) {
        super(CCBlockEntities.CENTRIFUGE.get(), pos, state);
    }

    public void onPlayerInteract(Player player) {
        // Only the main-hand item is considered.
        ItemStack held = player.m_21205_();
        // A running batch rejects new input and leaves the held stack untouched.
        if (processing) {
            player.m_5661_(Component.m_237115_("message.createchemistry.already_processing"), true);
            return;
        }

        CentrifugeRecipe recipe = findRecipe(held);
        if (recipe != CentrifugeRecipe.NONE) {
            currentRecipe = recipe;
            processing = true;
            processTime = 0;
            // One item is taken from the held stack. The recipe is fixed here, so changing the
            // held item later has no effect.
            held.m_41774_(1);
            m_6596_();
            player.m_5661_(Component.m_237115_("message.createchemistry.centrifuge_started"), true);
        } else {
            player.m_5661_(Component.m_237115_("message.createchemistry.no_recipe"), true);
        }
    }

    private CentrifugeRecipe findRecipe(ItemStack stack) {
        // Empty stacks never match. The checks run in order and the first match wins. The mod's
        // raw uranium is compared by item identity instead.
        if (stack.m_41619_()) return CentrifugeRecipe.NONE;
        if (stack.m_150930_(Items.f_41832_)) return CentrifugeRecipe.GRAVEL;
        if (stack.m_150930_(Items.f_41831_)) return CentrifugeRecipe.RED_SAND;
        if (stack.m_150930_(Items.f_42049_)) return CentrifugeRecipe.SOUL_SAND;
        if (stack.m_150930_(Items.f_41830_)) return CentrifugeRecipe.SAND;
        if (stack.m_150930_(Items.f_151050_)) return CentrifugeRecipe.RAW_IRON;
        if (stack.m_150930_(Items.f_151051_)) return CentrifugeRecipe.RAW_COPPER;
        if (stack.m_150930_(Items.f_42755_)) return CentrifugeRecipe.BLACKSTONE;
        if (stack.m_150930_(Items.f_42051_)) return CentrifugeRecipe.BASALT;
        if (stack.m_150930_(Items.f_42093_)) return CentrifugeRecipe.MYCELIUM;
        if (stack.m_150930_(Items.f_42525_)) return CentrifugeRecipe.GLOWSTONE;
        if (stack.m_150930_(Items.f_42461_)) return CentrifugeRecipe.CLAY;
        if (stack.m_150930_(Items.f_42048_)) return CentrifugeRecipe.NETHERRACK;
        if (stack.m_150930_(Items.f_42413_)) return CentrifugeRecipe.COAL;
        if (stack.m_150930_(Items.f_220224_)) return CentrifugeRecipe.ECHO_SHARD;
        if (stack.m_150930_(Items.f_151049_)) return CentrifugeRecipe.AMETHYST_SHARD;
        if (stack.m_41720_() == CCItems.RAW_URANIUM.get()) return CentrifugeRecipe.RAW_URANIUM;
        return CentrifugeRecipe.NONE;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CentrifugeBlockEntity be) {
        // Progress and drops happen only on the server.
        if (level.f_46443_) return;
        if (!be.processing) return;
        // While this check fails, the batch pauses and processTime keeps its value.
        if (!level.m_276867_(pos)) return;

        be.processTime++;
        // Marked dirty on every tick so that progress survives a save in the middle of a batch.
        be.m_6596_();
        // Using >= lets a loaded processTime above processTotal finish on the next tick instead of
        // counting forever.
        if (be.processTime >= be.processTotal) {
            // State is cleared before the drops, so the block is free again even when a recipe
            // spawns nothing.
            be.processing = false;
            be.processTime = 0;

            // Each m_188501_ call draws a fresh float in [0, 1), so the chances within one case
            // are independent. For RED_SAND, both drops appear 0.25 × 0.15 = 3.75% of the time,
            // and neither appears 0.75 × 0.85 = 63.75% of the time.
            switch (be.currentRecipe) {
                case GRAVEL:
                    if (level.f_46441_.m_188501_() < 0.30f)
                        spawnItem(level, pos, new ItemStack(CCItems.IRON_DUST.get()));
                    // This drop has no chance check, so GRAVEL always yields at least one item.
                    spawnItem(level, pos, new ItemStack(Items.f_42484_));
                    break;
                case RED_SAND:
                    if (level.f_46441_.m_188501_() < 0.25f)
                        spawnItem(level, pos, new ItemStack(CCItems.COPPER_DUST.get()));
                    if (level.f_46441_.m_188501_() < 0.15f)
                        spawnItem(level, pos, new ItemStack(CCItems.IRON_DUST.get()));
                    break;
                case SOUL_SAND:
                    if (level.f_46441_.m_188501_() < 0.40f)
                        spawnItem(level, pos, new ItemStack(CCItems.SULFUR.get()));
                    if (level.f_46441_.m_188501_() < 0.20f)
                        spawnItem(level, pos, new ItemStack(CCItems.CARBON.get()));
                    break;
                case SAND:
                    if (level.f_46441_.m_188501_() < 0.40f)
                        spawnItem(level, pos, new ItemStack(CCItems.SALT.get()));
                    break;
                case RAW_IRON:
                    spawnItem(level, pos, new ItemStack(CCItems.IRON_DUST.get(), 2));
                    break;
                case RAW_COPPER:
                    spawnItem(level, pos, new ItemStack(CCItems.COPPER_DUST.get(), 2));
                    break;
                case BLACKSTONE:
                    if (level.f_46441_.m_188501_() < 0.40f)
                        spawnItem(level, pos, new ItemStack(CCItems.CARBON.get()));
                    if (level.f_46441_.m_188501_() < 0.20f)
                        spawnItem(level, pos, new ItemStack(CCItems.MANGANESE_DIOXIDE.get()));
                    break;
                case BASALT:
                    if (level.f_46441_.m_188501_() < 0.35f)
                        spawnItem(level, pos, new ItemStack(CCItems.MAGNESIUM.get()));
                    break;
                case MYCELIUM:
                    if (level.f_46441_.m_188501_() < 0.30f)
                        spawnItem(level, pos, new ItemStack(CCItems.POTASSIUM_IODIDE.get()));
                    break;
                case GLOWSTONE:
                    if (level.f_46441_.m_188501_() < 0.50f)
                        spawnItem(level, pos, new ItemStack(CCItems.PHOSPHORUS.get()));
                    break;
                case CLAY:
                    if (level.f_46441_.m_188501_() < 0.40f)
                        spawnItem(level, pos, new ItemStack(CCItems.ALUMINUM_DUST.get()));
                    break;
                case NETHERRACK:
                    if (level.f_46441_.m_188501_() < 0.30f)
                        spawnItem(level, pos, new ItemStack(CCItems.SULFUR.get()));
                    if (level.f_46441_.m_188501_() < 0.20f)
                        spawnItem(level, pos, new ItemStack(CCItems.ZINC_DUST.get()));
                    break;
                case COAL:
                    spawnItem(level, pos, new ItemStack(CCItems.CARBON.get(), 2));
                    break;
                case ECHO_SHARD:
                    if (level.f_46441_.m_188501_() < 0.25f)
                        spawnItem(level, pos, new ItemStack(CCItems.PLUTONIUM.get()));
                    if (level.f_46441_.m_188501_() < 0.10f)
                        spawnItem(level, pos, new ItemStack(CCItems.THORIUM.get()));
                    break;
                case AMETHYST_SHARD:
                    if (level.f_46441_.m_188501_() < 0.07f)
                        spawnItem(level, pos, new ItemStack(CCItems.THORIUM.get()));
                    break;
                case RAW_URANIUM:
                    spawnItem(level, pos, new ItemStack(CCItems.URANIUM.get()));
                    if (level.f_46441_.m_188501_() < 0.15f)
                        spawnItem(level, pos, new ItemStack(CCItems.THORIUM.get()));
                    break;
                // NONE ends up here. For example, a loaded batch whose recipe name could not be
                // read finishes with no output.
                default:
                    break;
            }
            // Returns to idle so that the next interaction starts clean.
            be.currentRecipe = CentrifugeRecipe.NONE;
        }
    }

    private static void spawnItem(Level level, BlockPos pos, ItemStack stack) {
        // The item spawns centred on the block, 1.2 blocks above its base.
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5, stack);
        // Gives a small Gaussian horizontal spread (standard deviation 0.05) and a fixed upward
        // push of 0.2.
        entity.m_20334_(
            level.f_46441_.m_188583_() * 0.05,
            0.2,
            level.f_46441_.m_188583_() * 0.05
        );
        level.m_7967_(entity);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ProcessTime", processTime);
        tag.m_128379_("Processing", processing);
        // The recipe is stored by enum name, so renaming or removing a CentrifugeRecipe constant
        // breaks reading older saves back into that constant.
        tag.m_128359_("Recipe", currentRecipe.name());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        processTime = tag.m_128451_("ProcessTime");
        processing = tag.m_128471_("Processing");
        try {
            // A missing or unknown name makes valueOf throw, and the recipe falls back to NONE. If
            // Processing was saved as true, the batch still completes but drops nothing.
            currentRecipe = CentrifugeRecipe.valueOf(tag.m_128461_("Recipe"));
        } catch (Exception e) {
            currentRecipe = CentrifugeRecipe.NONE;
        }
    }

    /**
     * Constant order does not affect saves, because names rather than ordinals are stored. NONE
     * stands for no match and for idle.
     */
    public enum CentrifugeRecipe {
        GRAVEL, RED_SAND, SOUL_SAND, SAND, RAW_IRON, RAW_COPPER,
        BLACKSTONE, BASALT, MYCELIUM, GLOWSTONE, CLAY,
        NETHERRACK, COAL, ECHO_SHARD, AMETHYST_SHARD, RAW_URANIUM,
        NONE
    }
}
