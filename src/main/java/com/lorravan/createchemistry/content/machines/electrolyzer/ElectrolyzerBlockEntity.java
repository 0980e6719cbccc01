/*
 * Runs a timed electrolysis fed by hand. onPlayerInteract consumes one held item, picks an
 * ElectrolysisRecipe and starts a run, and the static tick advances it on the server only while
 * the m_276867_ check at the block's own position holds. After processTotal powered ticks the
 * outputs drop above the block, except for WATER, which yields only a burst of particles, and the
 * machine returns to idle. Progress, the active flag and the recipe name persist through NBT, so
 * an interrupted run resumes where it stopped.
 */
package com.lorravan.createchemistry.content.machines.electrolyzer;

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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Electrolyzer Block Entity
 * - Игрок кладёт сырьё из руки + сигнал красного камня
 * - Через 10 сек → продукты спавнятся над блоком
 */
public class ElectrolyzerBlockEntity extends BlockEntity {

    private int processTime = 0;
    /**
     * A run completes after 200 powered ticks; unpowered ticks neither advance nor reset progress.
     */
    private int processTotal = 200; // 10 секунд при 20 tps
    private boolean processing = false;
    private ElectrolysisRecipe currentRecipe = ElectrolysisRecipe.NONE;

    public ElectrolyzerBlockEntity(BlockPos pos, BlockState state) {
        super(CCBlockEntities.ELECTROLYZER.get(), pos, state);
    }

    public void onPlayerInteract(Player player) {
        // The held stack is fetched before the busy check but only touched after it, so a busy
        // machine consumes nothing.
        ItemStack held = player.m_21205_();

        if (processing) {
            player.m_5661_(
                    Component.m_237115_("message.createchemistry.already_processing"),
                    true
            );
            return;
        }

        ElectrolysisRecipe recipe = findRecipe(held);
        if (recipe != ElectrolysisRecipe.NONE) {
            currentRecipe = recipe;
            processing = true;
            processTime = 0;
            m_6596_();

            // Only the item mapped to WATER is traded for an f_42446_ item; every other input
            // loses one with nothing returned.
            if (held.m_41720_() == Items.f_42447_) {
                held.m_41774_(1);
                player.m_36356_(new ItemStack(Items.f_42446_));
            } else {
                held.m_41774_(1);
            }

            player.m_5661_(
                    Component.m_237115_("message.createchemistry.electrolysis_started"),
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
     * The first match wins, in the order below; vanilla items use m_150930_, and mod items are
     * compared by identity with their registered instance.
     */
    private ElectrolysisRecipe findRecipe(ItemStack stack) {
        if (stack.m_41619_()) return ElectrolysisRecipe.NONE;

        if (stack.m_150930_(Items.f_42447_)) return ElectrolysisRecipe.WATER;

        if (stack.m_41720_() == CCItems.SALT.get()) return ElectrolysisRecipe.SALT;
        if (stack.m_41720_() == CCItems.POTASSIUM_IODIDE.get()) return ElectrolysisRecipe.POTASSIUM_IODIDE;
        if (stack.m_41720_() == CCItems.IRON_DUST.get()) return ElectrolysisRecipe.IRON_DUST;
        if (stack.m_41720_() == CCItems.COPPER_DUST.get()) return ElectrolysisRecipe.COPPER_DUST;
        if (stack.m_41720_() == CCItems.ALUMINUM_DUST.get()) return ElectrolysisRecipe.ALUMINUM_DUST;
        if (stack.m_41720_() == CCItems.ZINC_DUST.get()) return ElectrolysisRecipe.ZINC_DUST;

        if (stack.m_150930_(Items.f_42534_)) return ElectrolysisRecipe.LAPIS;
        if (stack.m_150930_(Items.f_42692_)) return ElectrolysisRecipe.QUARTZ;

        return ElectrolysisRecipe.NONE;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ElectrolyzerBlockEntity be) {
        if (level.f_46443_) return;
        if (!be.processing) return;

        // Проверяем сигнал красного камня
        boolean hasSignal = level.m_276867_(pos);
        if (!hasSignal) return; // Без питания не работает

        be.processTime++;
        be.m_6596_();

        // Каждые 10 тиков — частицы
        if (be.processTime % 10 == 0 && level instanceof ServerLevel serverLevel) {
            // With 200 ticks per run this gives 20 puffs, the last one landing on the completion
            // tick.
            serverLevel.m_8767_(ParticleTypes.f_123795_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                    5, 0.2, 0.1, 0.2, 0.01);
        }

        if (be.processTime >= be.processTotal) {
            // The flag and counter are cleared before outputs spawn so the machine is idle once
            // the switch runs; the recipe itself is reset after the switch.
            be.processing = false;
            be.processTime = 0;

            // Выдаём итоговые предметы
            switch (be.currentRecipe) {
                case WATER -> {
                    // Вода → только частицы, без предметов
                    if (level instanceof ServerLevel sl) {
                        // This 30-particle burst 1.5 above centre is the only result of a water
                        // run.
                        sl.m_8767_(ParticleTypes.f_123796_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                                30, 0.3, 0.5, 0.3, 0.05);
                    }
                }
                case SALT -> {
                    // Sodium + 50% Chlorine Gas Bottle
                    spawnItem(level, pos, new ItemStack(CCItems.SODIUM.get()));
                    if (level.f_46441_.m_188501_() < 0.5f) {
                        spawnItem(level, pos, new ItemStack(CCItems.CHLORINE_GAS_BOTTLE.get()));
                    }
                }
                case POTASSIUM_IODIDE -> {
                    spawnItem(level, pos, new ItemStack(CCItems.POTASSIUM.get()));
                }
                case IRON_DUST -> {
                    // 3 шт. + шанс Lithium
                    spawnItem(level, pos, new ItemStack(Items.f_42749_, 3));
                    // Lithium is added when the float draw falls below 0.15.
                    if (level.f_46441_.m_188501_() < 0.15f) {
                        spawnItem(level, pos, new ItemStack(CCItems.LITHIUM.get()));
                    }
                }
                case COPPER_DUST -> {
                    spawnItem(level, pos, new ItemStack(Items.f_151052_));
                    if (level.f_46441_.m_188501_() < 0.2f) {
                        spawnItem(level, pos, new ItemStack(CCItems.CALCIUM.get()));
                    }
                }
                // One consumed dust returns as two, with magnesium added on a draw below 0.25;
                // ZINC_DUST below follows the same two-for-one pattern, with lithium at 0.2.
                case ALUMINUM_DUST -> {
                    spawnItem(level, pos, new ItemStack(CCItems.ALUMINUM_DUST.get(), 2));
                    if (level.f_46441_.m_188501_() < 0.25f) {
                        spawnItem(level, pos, new ItemStack(CCItems.MAGNESIUM.get()));
                    }
                }
                case ZINC_DUST -> {
                    spawnItem(level, pos, new ItemStack(CCItems.ZINC_DUST.get(), 2));
                    if (level.f_46441_.m_188501_() < 0.2f) {
                        spawnItem(level, pos, new ItemStack(CCItems.LITHIUM.get()));
                    }
                }
                // Lapis and quartz give nothing when their draw misses: sodium needs a draw below
                // 0.6, phosphorus one below 0.5.
                case LAPIS -> {
                    if (level.f_46441_.m_188501_() < 0.6f) {
                        spawnItem(level, pos, new ItemStack(CCItems.SODIUM.get()));
                    }
                }
                case QUARTZ -> {
                    if (level.f_46441_.m_188501_() < 0.5f) {
                        spawnItem(level, pos, new ItemStack(CCItems.PHOSPHORUS.get()));
                    }
                }
            }
            // Resetting to NONE leaves the machine fully idle for the next interaction.
            be.currentRecipe = ElectrolysisRecipe.NONE;
        }
    }

    /**
     * Drops the stack centred on the block, 1.2 above its base, with an upward speed of 0.2 and a
     * small random sideways speed scaled by 0.05.
     */
    private static void spawnItem(Level level, BlockPos pos, ItemStack stack) {
        ItemEntity item = new ItemEntity(
                level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5, stack
        );
        item.m_20334_(
                level.f_46441_.m_188583_() * 0.05,
                0.2,
                level.f_46441_.m_188583_() * 0.05
        );
        level.m_7967_(item);
    }

    /**
     * Stores the recipe by constant name, so renaming an ElectrolysisRecipe constant stops old
     * saves from matching it.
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
        // An absent or unknown name makes valueOf throw and falls back to NONE, while processing
        // keeps its saved value; such a run still completes but spawns nothing.
        try {
            currentRecipe = ElectrolysisRecipe.valueOf(tag.m_128461_("Recipe"));
        } catch (Exception e) {
            currentRecipe = ElectrolysisRecipe.NONE;
        }
    }

    /**
     * NONE has no switch case and marks an idle or unmatched machine; the other names are written
     * to saves.
     */
    public enum ElectrolysisRecipe {
        WATER,
        SALT,
        POTASSIUM_IODIDE,
        IRON_DUST,
        COPPER_DUST,
        ALUMINUM_DUST,
        ZINC_DUST,
        LAPIS,
        QUARTZ,
        NONE
    }
}
