/*
 * Runs a timed distillation fed by hand. onPlayerInteract takes one unit of the held item, maps it
 * through findRecipe to a DistillerRecipe and starts a run, and the static tick advances that run
 * on the server. Progress counts only ticks where heat is present, so losing heat pauses a run
 * rather than resetting it. After processTotal heated ticks the recipe's outputs drop as item
 * entities above the block and the machine returns to idle. The fields processTime, processing and
 * currentRecipe hold all of the run state and are written to NBT, so a run survives reload.
 */
package com.lorravan.createchemistry.content.machines.distiller;

import com.lorravan.createchemistry.registry.CCBlockEntities;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Distiller Block Entity
 * - Игрок кладёт сырьё из руки → нужен нагрев (сигнал красного камня или источник тепла под блоком)
 * - Через 12 сек → продукты спавнятся над блоком
 */
public class DistillerBlockEntity extends BlockEntity {

    /**
     * Counts heated ticks of the current run, not elapsed ticks; it is set to 0 both when a run
     * starts and when it completes.
     */
    private int processTime = 0;
    /**
     * tick compares with >=, so a run ends on exactly the 240th heated tick.
     */
    private int processTotal = 240; // 12 сек при 20 tps
    private boolean processing = false;
    /**
     * NONE means idle or unmatched; it has no case in tick's switch, so a run that finishes with
     * NONE drops nothing.
     */
    private DistillerRecipe currentRecipe = DistillerRecipe.NONE;

    public DistillerBlockEntity(BlockPos pos, BlockState state) {
        super(CCBlockEntities.DISTILLER.get(), pos, state);
    }

    public void onPlayerInteract(Player player) {
        // The busy check comes before the hand is read, so a busy machine never consumes an item.
        if (processing) {
            player.m_5661_(
                    Component.m_237115_("message.createchemistry.already_processing"),
                    true
            );
            return;
        }

        ItemStack held = player.m_21205_();
        DistillerRecipe recipe = findRecipe(held);

        if (recipe != DistillerRecipe.NONE) {
            currentRecipe = recipe;
            processing = true;
            processTime = 0;
            m_6596_();

            // The items that findRecipe maps to WATER and MILK are swapped for an f_42446_ item
            // given to the player; every other input just loses one.
            if (held.m_41720_() == Items.f_42447_ || held.m_41720_() == Items.f_42455_) {
                held.m_41774_(1);
                player.m_36356_(new ItemStack(Items.f_42446_));
            } else {
                held.m_41774_(1);
            }

            player.m_5661_(
                    Component.m_237115_("message.createchemistry.distillation_started"),
                    true
            );
        } else {
            player.m_5661_(
                    Component.m_237115_("message.createchemistry.no_recipe"),
                    true
            );
        }
    }

    /**
     * Returns the first match in the order below, so an item passing two checks gets the earlier
     * recipe; vanilla items are tested with m_150930_ and this mod's items by identity against the
     * registered instance.
     */
    private DistillerRecipe findRecipe(ItemStack stack) {
        if (stack.m_41619_()) return DistillerRecipe.NONE;

        if (stack.m_150930_(Items.f_42447_))            return DistillerRecipe.WATER;
        if (stack.m_150930_(Items.f_42455_))            return DistillerRecipe.MILK;
        if (stack.m_150930_(Items.f_41910_))            return DistillerRecipe.KELP;
        if (stack.m_150930_(Items.f_42576_))            return DistillerRecipe.DRIED_KELP;
        if (stack.m_150930_(Items.f_42787_))            return DistillerRecipe.HONEY;
        if (stack.m_150930_(Items.f_42529_))            return DistillerRecipe.PUFFERFISH;
        if (stack.m_150930_(Items.f_42586_))            return DistillerRecipe.GHAST_TEAR;
        if (stack.m_150930_(Items.f_42593_))            return DistillerRecipe.BLAZE_POWDER;
        if (stack.m_150930_(Items.f_42588_))            return DistillerRecipe.NETHER_WART;

        // Кастомные предметы
        if (stack.m_41720_() == CCItems.HYDROGEN_PEROXIDE_BUCKET.get())  return DistillerRecipe.HYDROGEN_PEROXIDE;
        if (stack.m_41720_() == CCItems.HYDROCHLORIC_ACID_BOTTLE.get()) return DistillerRecipe.HCL_BOTTLE;

        return DistillerRecipe.NONE;
    }

    /**
     * Called each tick with the entity at pos; it does nothing unless a run is active and heat is
     * present, then advances the counter, emits particles and, on completion, spawns the outputs.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, DistillerBlockEntity be) {
        if (level.f_46443_) return;
        if (!be.processing) return;

        // Проверяем нагрев: сигнал красного камня или источник тепла под блоком
        BlockPos below = pos.m_7495_();
        // Heat is either the m_276867_ check at the block itself or one of the five listed blocks
        // directly below; any one of them is enough.
        boolean hasHeat = level.m_276867_(pos)
                || level.m_8055_(below).m_60713_(Blocks.f_50083_)
                || level.m_8055_(below).m_60713_(Blocks.f_50683_)
                || level.m_8055_(below).m_60713_(Blocks.f_50684_)
                || level.m_8055_(below).m_60713_(Blocks.f_49991_)
                || level.m_8055_(below).m_60713_(Blocks.f_50450_);

        if (!hasHeat) return; // Без нагрева — не работает

        be.processTime++;
        be.m_6596_();

        // Every 20th heated tick gives a small particle puff 1.2 above centre, so a full 240-tick
        // run shows 12 puffs, the last on the completion tick.
        if (be.processTime % 20 == 0 && level instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123777_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5,
                    3, 0.1, 0.1, 0.1, 0.02);
        }

        if (be.processTime >= be.processTotal) {
            // The active flag and counter are cleared before outputs spawn; currentRecipe is still
            // read by the switch and is only reset after it.
            be.processing = false;
            be.processTime = 0;

            switch (be.currentRecipe) {
                // The stack size is 1 plus a random draw bounded by 3.
                case WATER -> {
                    // 1 bucket water → 1-3 Salt
                    spawnItem(level, pos, new ItemStack(CCItems.SALT.get(),
                            1 + level.f_46441_.m_188503_(3)));
                }
                case MILK -> {
                    // 1 bucket milk → Calcium
                    spawnItem(level, pos, new ItemStack(CCItems.CALCIUM.get(), 2));
                }
                case KELP -> {
                    // Kelp → 50% Potassium Iodide
                    if (level.f_46441_.m_188501_() < 0.5f) {
                        spawnItem(level, pos, new ItemStack(CCItems.POTASSIUM_IODIDE.get()));
                    }
                }
                // Always gives one potassium iodide, plus potassium only when the drawn float is
                // below 0.3.
                case DRIED_KELP -> {
                    spawnItem(level, pos, new ItemStack(CCItems.POTASSIUM_IODIDE.get()));
                    if (level.f_46441_.m_188501_() < 0.3f) {
                        spawnItem(level, pos, new ItemStack(CCItems.POTASSIUM.get()));
                    }
                }
                // Produces two separate drops: one carbon and one f_42590_ item.
                case HONEY -> {
                    spawnItem(level, pos, new ItemStack(CCItems.CARBON.get()));
                    spawnItem(level, pos, new ItemStack(Items.f_42590_));
                }
                case PUFFERFISH -> {
                    // 70% Catalyst
                    if (level.f_46441_.m_188501_() < 0.7f) {
                        spawnItem(level, pos, new ItemStack(CCItems.CATALYST.get()));
                    }
                }
                case GHAST_TEAR -> {
                    spawnItem(level, pos, new ItemStack(CCItems.CATALYST.get()));
                }
                // Two sulfur are guaranteed; phosphorus is added when the float draw is under 0.4.
                case BLAZE_POWDER -> {
                    spawnItem(level, pos, new ItemStack(CCItems.SULFUR.get(), 2));
                    if (level.f_46441_.m_188501_() < 0.4f) {
                        spawnItem(level, pos, new ItemStack(CCItems.PHOSPHORUS.get()));
                    }
                }
                case NETHER_WART -> {
                    // 50% Manganese Dioxide
                    if (level.f_46441_.m_188501_() < 0.5f) {
                        spawnItem(level, pos, new ItemStack(CCItems.MANGANESE_DIOXIDE.get()));
                    }
                }
                // Gives an f_42446_ item as a second drop alongside the catalyst.
                case HYDROGEN_PEROXIDE -> {
                    spawnItem(level, pos, new ItemStack(CCItems.CATALYST.get()));
                    spawnItem(level, pos, new ItemStack(Items.f_42446_));
                }
                case HCL_BOTTLE -> {
                    spawnItem(level, pos, new ItemStack(CCItems.SALT.get(), 2));
                    spawnItem(level, pos, new ItemStack(Items.f_42590_));
                }
            }
            // Clearing the recipe leaves the machine fully idle, so the next interaction starts
            // from NONE.
            currentRecipeReset(be);
        }
    }

    private static void currentRecipeReset(DistillerBlockEntity be) {
        be.currentRecipe = DistillerRecipe.NONE;
    }

    /**
     * Drops the stack as an entity centred on the block, 1.2 above its base, launched upward at
     * 0.2 with a small random horizontal speed scaled by 0.05, so several drops from one run
     * spread slightly.
     */
    private static void spawnItem(Level level, BlockPos pos, ItemStack stack) {
        ItemEntity entity = new ItemEntity(level,
                pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5, stack);
        entity.m_20334_(
                level.f_46441_.m_188583_() * 0.05,
                0.2,
                level.f_46441_.m_188583_() * 0.05
        );
        level.m_7967_(entity);
    }

    /**
     * Writes the run state under three keys; the recipe is stored by constant name, so renaming a
     * DistillerRecipe constant breaks the link with saved data.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ProcessTime", processTime);
        tag.m_128379_("Processing", processing);
        tag.m_128359_("Recipe", currentRecipe.name());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        processTime = tag.m_128451_("ProcessTime");
        processing = tag.m_128471_("Processing");
        // A missing or unrecognised name makes valueOf throw, and the catch falls back to NONE;
        // processing and processTime keep their saved values, so such a run still counts down but
        // drops nothing.
        try {
            currentRecipe = DistillerRecipe.valueOf(tag.m_128461_("Recipe"));
        } catch (Exception e) {
            currentRecipe = DistillerRecipe.NONE;
        }
    }

    /**
     * Constant names double as save values, and NONE marks no recipe.
     */
    public enum DistillerRecipe {
        WATER,
        MILK,
        KELP,
        DRIED_KELP,
        HONEY,
        PUFFERFISH,
        GHAST_TEAR,
        BLAZE_POWDER,
        NETHER_WART,
        HYDROGEN_PEROXIDE,
        HCL_BOTTLE,
        NONE
    }
}
