/*
 * Runs a six-slot mixing block: a player interaction either loads or unloads one item at a time
 * or, with an empty hand, starts the first recipe that matches the slot contents. Once started,
 * the static tick advances progress on each call and, when progress reaches the recipe's time,
 * runs its effect, then empties every slot. The item handler is shared with other code through the
 * item capability, and the inventory, progress, mixing flag and recipe name are written to and
 * read back from NBT. tryReaction, tick and load all read and write the same four progress fields.
 */
package com.lorravan.createchemistry.content.machines.mixer;

import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.content.reactions.ElephantToothpasteReaction;
import com.lorravan.createchemistry.registry.CCBlockEntities;
import com.lorravan.createchemistry.registry.CCItems;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChemicalMixerBlockEntity extends BlockEntity {

    /**
     * Six slots; tryReaction fills from the lowest index up and empties from the highest index
     * down.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(6) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    /**
     * Lazily wraps the same handler instance, so capability users see the very slots the mixer
     * reads and clears.
     */
    private final LazyOptional<IItemHandler> inventoryCap = LazyOptional.of(() -> inventory);

    private int mixingProgress = 0;
    /**
     * Overwritten from the recipe whenever mixing starts or a running mix is loaded, so the
     * initial 100 applies only until then.
     */
    private int mixingTime = 100;
    private boolean isMixing = false;
    /**
     * NONE marks "nothing running"; it is set back after every finished mix.
     */
    private MixerRecipe currentRecipe = MixerRecipe.NONE;

    public ChemicalMixerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(CCBlockEntities.CHEMICAL_MIXER.get(), pPos, pBlockState);
    }

    /**
     * Branches in a fixed order, each ending the call: a running mix blocks all interaction, then
     * a non-empty hand inserts, then the player condition removes, and only an empty hand without
     * it tries to start a recipe.
     */
    public void tryReaction(Player player) {
        if (isMixing) {
            player.m_5661_(Component.m_237115_("message.createchemistry.already_processing"), true);
            return;
        }

        ItemStack held = player.m_21205_();

        if (!held.m_41619_()) {
            for (int i = 0; i < inventory.getSlots(); i++) {
                if (inventory.getStackInSlot(i).m_41619_()) {
                    // Only one item leaves the held stack, so holding 16 inserts one and leaves 15
                    // in the hand.
                    inventory.setStackInSlot(i, held.m_41620_(1));
                    player.m_5661_(Component.m_237115_("message.createchemistry.item_inserted"), true);
                    return;
                }
            }
            player.m_5661_(Component.m_237115_("message.createchemistry.mixer_slot_full"), true);
            return;
        }

        if (player.m_6144_()) {
            // Walks from the highest slot down, so with slots 0 to 2 filled the item in slot 2
            // comes out first, the reverse of insertion order.
            for (int i = inventory.getSlots() - 1; i >= 0; i--) {
                ItemStack inSlot = inventory.getStackInSlot(i);
                if (!inSlot.m_41619_()) {
                    // The player receives a copy and the slot is then emptied, so the whole slot
                    // stack moves, not just one item.
                    player.m_36356_(inSlot.m_41777_());
                    inventory.setStackInSlot(i, ItemStack.f_41583_);
                    player.m_5661_(Component.m_237115_("message.createchemistry.item_removed"), true);
                    return;
                }
            }
            return;
        }

        // Starting resets progress to zero and takes the duration from the recipe, e.g. 60 ticks
        // for SODIUM_WATER.
        MixerRecipe recipe = findRecipe();
        if (recipe != MixerRecipe.NONE) {
            this.currentRecipe = recipe;
            this.isMixing = true;
            this.mixingProgress = 0;
            this.mixingTime = recipe.getTime();
            this.m_6596_();
            player.m_5661_(Component.m_237115_("message.createchemistry.reaction_started"), true);
        } else {
            player.m_5661_(Component.m_237115_("message.createchemistry.no_recipe"), true);
        }
    }

    /**
     * Reduces the slots to a set of ingredient keys plus water and soap flags, then tests recipes
     * in a fixed priority order and returns the first match.
     */
    private MixerRecipe findRecipe() {
        // Being a set, duplicates collapse: two sodium stacks match exactly like one, and stack
        // sizes are never looked at.
        Set<String> contents = new HashSet<>();
        boolean hasWater = false;
        boolean hasSoap = false;

        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack.m_41619_()) continue;

            // Each stack adds at most one key, since the first matching branch wins and the final
            // branch compares against distinct registered items.
            if (stack.m_150930_(Items.f_42447_)) {
                hasWater = true;
                contents.add("water");
            } else if (stack.m_150930_(Items.f_42589_)) {
                hasWater = true;
                contents.add("water");
            } else if (stack.m_150930_(Items.f_42518_)) {
                hasSoap = true;
                contents.add("soap");
            } else if (stack.m_150930_(Items.f_42409_)) {
                contents.add("igniter");
            } else if (stack.m_150930_(Items.f_42403_)) {
                contents.add("gunpowder");
            } else if (stack.m_41720_() instanceof ElementItem elementItem) {
                // Element items use their enum constant's name lowercased with Locale.ROOT so the
                // key does not vary with the system locale; a constant named SODIUM yields
                // "sodium".
                contents.add(elementItem.getElementType().name().toLowerCase(Locale.ROOT));
            } else {
                if (stack.m_41720_() == CCItems.SODIUM_HYDROXIDE.get()) {
                    contents.add("sodium_hydroxide");
                }
                if (stack.m_41720_() == CCItems.CHLORINE_GAS_BOTTLE.get()) {
                    contents.add("chlorine");
                }
                if (stack.m_41720_() == CCItems.THERMITE_MIX.get()) {
                    contents.add("thermite_mix");
                }
                if (stack.m_41720_() == CCItems.BLEACH.get()) {
                    contents.add("bleach");
                }
                if (stack.m_41720_() == CCItems.GUNPOWDER_MIX.get()) {
                    contents.add("gunpowder_mix");
                }
                if (stack.m_41720_() == CCItems.HYDROCHLORIC_ACID_BOTTLE.get()) {
                    contents.add("hydrochloric_acid");
                }
            }
        }

        // Order decides overlaps: with thermite_mix, igniter, iron and aluminum all loaded,
        // THERMITE_IGNITE is returned and THERMITE is never reached.
        if (contents.contains("thermite_mix") && contents.contains("igniter")) {
            return MixerRecipe.THERMITE_IGNITE;
        }
        if (contents.contains("magnesium") && contents.contains("igniter")) {
            return MixerRecipe.MAGNESIUM_FLASH;
        }

        // The result is the same with or without water, because the next check needs only
        // potassium_iodide and soap.
        if (contents.contains("potassium_iodide") && hasSoap && hasWater) {
            return MixerRecipe.ELEPHANT_TOOTHPASTE;
        }
        if (contents.contains("potassium_iodide") && hasSoap) {
            return MixerRecipe.ELEPHANT_TOOTHPASTE;
        }

        // With sodium, potassium and water together, SODIUM_WATER wins because it is tested first.
        if (contents.contains("sodium") && hasWater) {
            return MixerRecipe.SODIUM_WATER;
        }
        if (contents.contains("potassium") && hasWater) {
            return MixerRecipe.POTASSIUM_WATER;
        }
        if (contents.contains("lithium") && hasWater) {
            return MixerRecipe.LITHIUM_WATER;
        }
        if (contents.contains("calcium") && hasWater) {
            return MixerRecipe.CALCIUM_WATER;
        }
        if (contents.contains("phosphorus") && hasWater) {
            return MixerRecipe.PHOSPHORUS_WATER;
        }

        if (contents.contains("iron") && contents.contains("aluminum")) {
            return MixerRecipe.THERMITE;
        }
        // Salt, sulfur and carbon with water gives GUNPOWDER, not HYDROCHLORIC_ACID, since this
        // check comes earlier.
        if (contents.contains("sulfur") && contents.contains("carbon") && contents.contains("salt")) {
            return MixerRecipe.GUNPOWDER;
        }
        if (contents.contains("sodium_hydroxide") && contents.contains("chlorine")) {
            return MixerRecipe.BLEACH;
        }
        if (contents.contains("salt") && contents.contains("sulfur") && hasWater) {
            return MixerRecipe.HYDROCHLORIC_ACID;
        }

        // Anything unmatched, including an empty mixer, gives NONE, which tryReaction compares
        // against by identity.
        return MixerRecipe.NONE;
    }

    /**
     * Called once per tick for this block; all work, including executeRecipe's unchecked cast to
     * ServerLevel, sits behind the early returns.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ChemicalMixerBlockEntity be) {
        if (level.f_46443_) return;
        if (!be.isMixing) return;

        be.mixingProgress++;
        be.m_6596_();

        // Emits a small particle burst every fifth tick, so a 100-tick mix shows 20 bursts.
        if (be.mixingProgress % 5 == 0 && level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123772_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                    2, 0.2, 0.1, 0.2, 0.01);
        }

        // The recipe effect runs before the slots are cleared and before currentRecipe is reset,
        // because executeRecipe switches on currentRecipe; every slot is emptied afterwards,
        // including items the recipe did not use.
        if (be.mixingProgress >= be.mixingTime) {
            be.isMixing = false;
            be.mixingProgress = 0;
            be.executeRecipe(level, pos);
            for (int i = 0; i < be.inventory.getSlots(); i++) {
                be.inventory.setStackInSlot(i, ItemStack.f_41583_);
            }
            be.currentRecipe = MixerRecipe.NONE;
        }
    }

    /**
     * Performs the world effect for currentRecipe at and around pos, with products spawned one
     * block above; NONE has no case and does nothing.
     */
    private void executeRecipe(Level level, BlockPos pos) {
        ServerLevel serverLevel = (ServerLevel) level;
        BlockPos above = pos.m_7494_();

        switch (currentRecipe) {
            case SODIUM_WATER:
                // Explosions are centred 1.5 blocks above the block's base, with powers of 3 here,
                // 5 for potassium and 1.5 for lithium.
                level.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                        3.0f, Level.ExplosionInteraction.BLOCK);
                spawnItem(level, above, new ItemStack(CCItems.SODIUM_HYDROXIDE.get()));
                break;
            case POTASSIUM_WATER:
                level.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                        5.0f, Level.ExplosionInteraction.BLOCK);
                break;
            case LITHIUM_WATER:
                level.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                        1.5f, Level.ExplosionInteraction.BLOCK);
                spawnItem(level, above, new ItemStack(CCItems.SODIUM_HYDROXIDE.get()));
                break;
            case CALCIUM_WATER:
                serverLevel.m_8767_(ParticleTypes.f_123777_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        20, 0.3, 0.5, 0.3, 0.02);
                serverLevel.m_8767_(ParticleTypes.f_123772_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        30, 0.2, 0.3, 0.2, 0.05);
                level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0f, 1.5f);
                break;
            case ELEPHANT_TOOTHPASTE:
                ElephantToothpasteReaction.execute(level, above);
                break;
            case THERMITE:
                spawnItem(level, above, new ItemStack(CCItems.THERMITE_MIX.get(), 2));
                break;
            case THERMITE_IGNITE:
                // Replace the solid blocks in the 3x3 layer below the mixer
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        // Covers the nine positions from (x-1, z-1) to (x+1, z+1) one level down,
                        // changing only those that fail the block-state test.
                        BlockPos target = pos.m_7918_(dx, -1, dz);
                        if (!level.m_8055_(target).m_60795_()) {
                            // Flag 3 is passed to every block placement in this method.
                            level.m_7731_(target, Blocks.f_49991_.m_49966_(), 3);
                        }
                    }
                }
                // Fill the empty 3x3 layer above the mixer
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos target = pos.m_7918_(dx, 1, dz);
                        if (level.m_8055_(target).m_60795_()) {
                            level.m_7731_(target, Blocks.f_50083_.m_49966_(), 3);
                        }
                    }
                }
                serverLevel.m_8767_(ParticleTypes.f_123744_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        50, 0.5, 1.0, 0.5, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123756_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        30, 0.5, 0.5, 0.5, 0.1);
                level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 2.0f, 0.5f);
                // Ends the reaction by acting on the mixer's own position after all placements,
                // particles and sound.
                level.m_46961_(pos, false);
                break;
            case GUNPOWDER:
                spawnItem(level, above, new ItemStack(Items.f_42403_, 3));
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        10, 0.2, 0.2, 0.2, 0.02);
                break;
            case BLEACH:
                spawnItem(level, above, new ItemStack(CCItems.BLEACH.get(), 2));
                break;
            case HYDROCHLORIC_ACID:
                spawnItem(level, above, new ItemStack(CCItems.HYDROCHLORIC_ACID_BOTTLE.get(), 1));
                serverLevel.m_8767_(ParticleTypes.f_123763_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        15, 0.3, 0.5, 0.3, 0.02);
                level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5f, 2.0f);
                break;
            case PHOSPHORUS_WATER:
                if (level.m_8055_(above).m_60795_()) {
                    level.m_7731_(above, Blocks.f_50083_.m_49966_(), 3);
                }
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        20, 0.3, 0.5, 0.3, 0.03);
                level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0f, 0.8f);
                break;
            case MAGNESIUM_FLASH:
                serverLevel.m_8767_(ParticleTypes.f_123747_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                        1, 0.0, 0.0, 0.0, 0.0);
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                        30, 0.5, 0.5, 0.5, 0.1);
                level.m_5594_(null, pos, SoundEvents.f_11928_, SoundSource.BLOCKS, 3.0f, 2.0f);

                // Apply an effect to every living entity within the box around the mixer
                for (Entity entity : serverLevel.m_45933_(null,
                        new AABB(pos.m_123341_() - 10, pos.m_123342_() - 5, pos.m_123343_() - 10,
                                pos.m_123341_() + 10, pos.m_123342_() + 5, pos.m_123343_() + 10))) {
                    if (entity instanceof LivingEntity living) {
                        // Duration 80 ticks with amplifier 0, i.e. level one lasting four seconds
                        // at 20 ticks per second.
                        living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
                    }
                }
                break;
        }
    }

    /**
     * Drops the stack at the centre of the given block with an upward speed of 0.2 and a small
     * random horizontal drift scaled by 0.05.
     */
    private void spawnItem(Level level, BlockPos pos, ItemStack stack) {
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        entity.m_20334_(level.f_46441_.m_188583_() * 0.05, 0.2, level.f_46441_.m_188583_() * 0.05);
        level.m_7967_(entity);
    }

    /**
     * mixingTime is not stored; load rebuilds it from the recipe.
     */
    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
        tag.m_128405_("MixingProgress", mixingProgress);
        tag.m_128379_("IsMixing", isMixing);
        // The recipe is stored by enum name, so renaming a constant breaks reading older saves
        // back into it.
        tag.m_128359_("Recipe", currentRecipe.name());
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
        mixingProgress = tag.m_128451_("MixingProgress");
        isMixing = tag.m_128471_("IsMixing");
        // An unknown or missing name makes valueOf throw, leaving NONE; if the mix flag was set,
        // mixingTime becomes 0, so the next tick ends the mix at once, runs no effect and empties
        // the slots.
        try {
            currentRecipe = MixerRecipe.valueOf(tag.m_128461_("Recipe"));
        } catch (Exception e) {
            currentRecipe = MixerRecipe.NONE;
        }
        // Only a running mix needs its duration; an idle mixer keeps whatever mixingTime it had.
        if (isMixing) {
            mixingTime = currentRecipe.getTime();
        }
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The same handler is returned for every side, since side is not consulted.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return inventoryCap.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the optional tells holders of the capability to drop their reference to the
        // handler.
        inventoryCap.invalidate();
    }

    /**
     * Each recipe carries its duration in ticks, compared against mixingProgress by tick; NONE's
     * zero marks the absence of a recipe.
     */
    public enum MixerRecipe {
        SODIUM_WATER(60),
        POTASSIUM_WATER(40),
        LITHIUM_WATER(80),
        CALCIUM_WATER(100),
        ELEPHANT_TOOTHPASTE(100),
        THERMITE(80),
        THERMITE_IGNITE(20),
        GUNPOWDER(120),
        BLEACH(100),
        HYDROCHLORIC_ACID(140),
        PHOSPHORUS_WATER(60),
        MAGNESIUM_FLASH(30),
        NONE(0);

        private final int time;

        MixerRecipe(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }
    }
}
