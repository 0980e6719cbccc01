/*
 * Drives the four machine blocks through a TestWorld as a player would: place the block, hold a
 * stack, use the block, then tick and count the items dropped nearby. Results are read from the
 * player's last chat line and from the Recipe and Processing keys of the block entity's saved tag.
 * Several steps call reloadBlockEntities in the middle of a run, so the tick counts asserted
 * afterwards only hold if the saved progress survives a reload. Every test shares one machine
 * position and one player standing two blocks north of it.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.content.machines.mixer.ChemicalMixerBlockEntity;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraft.world.item.Items;

/** Jobs 16 to 19: the four processing machines, placed and used as a player uses them. */
class MachinesTest {
    /**
     * A new world for each test, so blocks, drops and explosions never carry over.
     */
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(0, 64, 0);
    /**
     * Close enough to the machine at pos for every use call below.
     */
    private final Player player = world.player(0.5, 64, -2);

    /**
     * Throws if the player has had no chat line yet.
     */
    private String lastMessage() {
        List<String> lines = player.getChatLines();
        return lines.get(lines.size() - 1);
    }

    /**
     * Each item goes in as its own single-item stack, one use per item; emptying the hand at the
     * end makes the next plain use act on the machine rather than add.
     */
    private void insert(ItemLike... items) {
        for (ItemLike item : items) {
            world.hold(player, new ItemStack(item));
            world.use(player, pos);
        }
        world.hold(player, ItemStack.EMPTY);
    }

    /**
     * Keeps the caller's stack, so a test can read how much the machine took from it.
     */
    private void give(ItemStack held) {
        world.hold(player, held);
        world.use(player, pos);
    }

    private String recipe() {
        // Reads the Recipe key of the block entity's saved tag, which names the chosen recipe or
        // NONE.
        return world.level.getBlockEntity(pos).saveWithoutMetadata().m_128461_("Recipe");
    }

    @Test
    void mixerTakesOneUnitPerUseGivesTheLastBackAndRefusesWhenFull() {
        world.set(pos, CCBlocks.CHEMICAL_MIXER.get());
        ItemStack sodium = new ItemStack(CCItems.SODIUM.get(), 10);
        // Six uses of a 10-stack leave 4, so each use takes exactly one unit.
        for (int i = 0; i < 6; i++) give(sodium);
        assertEquals(4, sodium.getCount());
        assertEquals("Item added to the mixer", lastMessage());
        // A seventh use is refused and the stack keeps its 4.
        give(sodium);
        assertEquals("All six mixer slots are full", lastMessage());
        assertEquals(4, sodium.getCount());

        // The handler reached from the north side exposes all six slots, and the last one holds
        // the single unit put in.
        IItemHandler handler = world.level.getBlockEntity(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH).resolve().orElseThrow();
        assertEquals(6, handler.getSlots());
        assertEquals(1, handler.getStackInSlot(5).getCount());

        world.hold(player, ItemStack.EMPTY);
        // Sneaking with an empty hand takes an item back; it comes out of slot 5, the last filled.
        player.setShiftKeyDown(true);
        world.use(player, pos);
        assertEquals("Item taken out of the mixer", lastMessage());
        assertTrue(handler.getStackInSlot(5).isEmpty());
        // The returned unit may land in either of the first two inventory slots, so their counts
        // are summed.
        assertEquals(1, player.getInventory().items.get(1).getCount() + player.getInventory().items.get(0).getCount());
    }

    @Test
    void mixerRecipesFollowTheCodesOrder() {
        // LinkedHashMap keeps the listed order, so the cases run in that order; each case's recipe
        // name doubles as the failure message.
        Map<List<ItemLike>, String> cases = new java.util.LinkedHashMap<>();
        // These contents also hold ingredients of other recipes, yet THERMITE_IGNITE is expected,
        // so the mixer's checking order decides the match.
        cases.put(List.of(CCItems.SODIUM.get(), Items.f_42447_, CCItems.THERMITE_MIX.get(), Items.f_42409_), "THERMITE_IGNITE");
        cases.put(List.of(CCItems.MAGNESIUM.get(), Items.f_42409_), "MAGNESIUM_FLASH");
        cases.put(List.of(CCItems.POTASSIUM_IODIDE.get(), Items.f_42518_), "ELEPHANT_TOOTHPASTE");
        // Potassium is present too, but SODIUM_WATER wins over POTASSIUM_WATER.
        cases.put(List.of(CCItems.POTASSIUM.get(), CCItems.SODIUM.get(), Items.f_42589_), "SODIUM_WATER");
        cases.put(List.of(CCItems.POTASSIUM.get(), Items.f_42447_), "POTASSIUM_WATER");
        cases.put(List.of(CCItems.LITHIUM.get(), Items.f_42447_), "LITHIUM_WATER");
        cases.put(List.of(CCItems.CALCIUM.get(), Items.f_42447_), "CALCIUM_WATER");
        cases.put(List.of(CCItems.PHOSPHORUS.get(), Items.f_42447_), "PHOSPHORUS_WATER");
        // Iron dust twice still matches, so a repeated ingredient does not stop the match.
        cases.put(List.of(CCItems.IRON_DUST.get(), CCItems.ALUMINUM_DUST.get(), CCItems.IRON_DUST.get()), "THERMITE");
        cases.put(List.of(CCItems.SULFUR.get(), CCItems.CARBON.get(), CCItems.SALT.get()), "GUNPOWDER");
        cases.put(List.of(CCItems.SODIUM_HYDROXIDE.get(), CCItems.CHLORINE_GAS_BOTTLE.get()), "BLEACH");
        cases.put(List.of(CCItems.SALT.get(), CCItems.SULFUR.get(), Items.f_42447_), "HYDROCHLORIC_ACID");
        for (Map.Entry<List<ItemLike>, String> c : cases.entrySet()) {
            // Clearing to air first gives each case a new, empty mixer block entity.
            world.set(pos, Blocks.AIR);
            world.set(pos, CCBlocks.CHEMICAL_MIXER.get());
            insert(c.getKey().toArray(ItemLike[]::new));
            // The hand is empty after insert, so this use starts the reaction.
            world.use(player, pos);
            assertEquals("Reaction started!", lastMessage(), c.getValue());
            assertEquals(c.getValue(), recipe());
        }

        // Iron dust with Items.f_42447_ fits no recipe, so the mixer answers with a message and
        // keeps NONE.
        world.set(pos, Blocks.AIR);
        world.set(pos, CCBlocks.CHEMICAL_MIXER.get());
        insert(CCItems.IRON_DUST.get(), Items.f_42447_);
        world.use(player, pos);
        assertEquals("No recipe for that", lastMessage());
        assertEquals("NONE", recipe());
    }

    @Test
    void mixerReactionRunsItsTimeThenActsAndEmpties() {
        world.set(pos, CCBlocks.CHEMICAL_MIXER.get());
        insert(CCItems.SODIUM.get(), Items.f_42447_);
        world.level.reloadBlockEntities();                     // a chunk unload and load between each step
        world.use(player, pos);
        // The first use starts the reaction; the second is refused while it runs.
        world.use(player, pos);
        assertEquals("The machine is already working", lastMessage());

        // Taken just after the start, so it holds a running reaction with no progress yet.
        CompoundTag saved = world.level.getBlockEntity(pos).saveWithoutMetadata();
        world.level.reloadBlockEntities();
        world.tick(30);
        world.level.reloadBlockEntities();
        // Fetched after the reload, since reloading gives a new block entity and the old handler
        // would no longer be the live one.
        IItemHandler handler = world.level.getBlockEntity(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow();
        world.tick(29);
        assertTrue(world.level.explosions.isEmpty());
        // 30 + 29 ticks pass with no explosion and the 60th sets it off, so the run lasts 60 ticks
        // even across reloads.
        world.tick(1);
        assertEquals(3f, world.level.explosions.get(0).radius);
        // 65.5 is 1.5 above the mixer's y of 64.
        assertEquals(65.5, world.level.explosions.get(0).y);
        // Exactly one product item lies within 2 blocks of the block above the mixer.
        assertEquals(1, world.count(pos.above(), 2, CCItems.SODIUM_HYDROXIDE.get()));
        for (int i = 0; i < 6; i++) assertTrue(handler.getStackInSlot(i).isEmpty());

        BlockPos other = new BlockPos(20, 64, 0);       // a saved mixer carries on after loading
        world.set(other, CCBlocks.CHEMICAL_MIXER.get());
        // Loading the snapshot into a second mixer through m_142466_ and saving again must give an
        // equal tag, and 60 more ticks give a second explosion.
        world.level.getBlockEntity(other).m_142466_(saved);
        assertEquals(saved, world.level.getBlockEntity(other).saveWithoutMetadata());
        world.tick(60);
        assertEquals(2, world.level.explosions.size());
    }

    @Test
    void mixerEffects() {
        // A 3 × 3 stone floor at y 63 under the mixer, for the thermite effect to change.
        world.fill(new BlockPos(-1, 63, -1), new BlockPos(1, 63, 1), Blocks.STONE);
        world.set(pos, CCBlocks.CHEMICAL_MIXER.get());
        insert(CCItems.THERMITE_MIX.get(), Items.f_42409_);
        world.use(player, pos);
        world.tick(20);
        // After 20 ticks the mixer block is gone, a floor corner became Blocks.f_49991_ and fire
        // sits two blocks up at the opposite corner.
        assertTrue(world.level.getBlockState(pos).isAir());
        assertSame(Blocks.f_49991_, world.level.getBlockState(new BlockPos(1, 63, -1)).getBlock());
        assertSame(Blocks.FIRE, world.level.getBlockState(new BlockPos(-1, 65, 1)).getBlock());

        BlockPos second = new BlockPos(30, 64, 0);
        world.set(second, CCBlocks.CHEMICAL_MIXER.get());
        // Standing 3 blocks from the second mixer, to be caught by the flash.
        Player near = world.player(33, 64, 0);
        ChemicalMixerBlockEntity mixer = (ChemicalMixerBlockEntity) world.level.getBlockEntity(second);
        for (ItemLike item : List.of(CCItems.MAGNESIUM.get(), Items.f_42409_)) {
            world.hold(player, new ItemStack(item));
            // Calling tryReaction directly acts like a use: a held item is added, and an empty
            // hand starts the reaction.
            mixer.tryReaction(player);
        }
        world.hold(player, ItemStack.EMPTY);
        mixer.tryReaction(player);
        world.tick(30);
        assertTrue(near.hasEffect(MobEffects.BLINDNESS));

        for (ItemLike item : List.of(CCItems.IRON_DUST.get(), CCItems.ALUMINUM_DUST.get())) {
            world.hold(player, new ItemStack(item));
            mixer.tryReaction(player);
        }
        world.hold(player, ItemStack.EMPTY);
        mixer.tryReaction(player);
        world.tick(80);
        // After 80 ticks two THERMITE_MIX items lie within 2 blocks above the mixer.
        assertEquals(2, world.count(second.above(), 2, CCItems.THERMITE_MIX.get()));

        for (ItemLike item : List.of(CCItems.POTASSIUM_IODIDE.get(), Items.f_42518_, Items.f_42447_)) {
            world.hold(player, new ItemStack(item));
            mixer.tryReaction(player);
        }
        world.hold(player, ItemStack.EMPTY);
        mixer.tryReaction(player);
        world.tick(100);
        // Each of the eight blocks from y 65 to 72 above the mixer becomes Blocks.f_50041_.
        for (int y = 65; y < 73; y++) assertSame(Blocks.f_50041_, world.level.getBlockState(new BlockPos(30, y, 0)).getBlock());
    }

    private void power() {
        // A redstone block next to the machine on the east powers it.
        world.set(pos.offset(1, 0, 0), Blocks.REDSTONE_BLOCK);
    }

    @Test
    void electrolyzerWorksOnlyWhilePowered() {
        world.set(pos, CCBlocks.ELECTROLYZER.get());
        ItemStack salt = new ItemStack(CCItems.SALT.get(), 3);
        // One unit of the 3-stack is taken and the batch starts at once.
        give(salt);
        assertEquals(2, salt.getCount());
        assertEquals("Electrolysis started (needs redstone power)", lastMessage());
        give(salt);
        assertEquals("The machine is already working", lastMessage());
        assertEquals(2, salt.getCount());

        // 300 ticks without power give no output, so progress only counts while powered.
        world.tick(300);
        world.level.reloadBlockEntities();                     // the batch was saved, then its progress
        assertEquals(0, world.count(pos, 3, CCItems.SODIUM.get()));
        power();
        world.tick(100);
        world.level.reloadBlockEntities();
        // 100 + 99 powered ticks give nothing and the 200th gives one sodium, so the batch needs
        // 200 powered ticks.
        world.tick(99);
        assertEquals(0, world.count(pos, 3, CCItems.SODIUM.get()));
        world.tick(1);
        assertEquals(1, world.count(pos, 3, CCItems.SODIUM.get()));
        // The chlorine bottle may or may not come out, so zero or one is allowed.
        assertTrue(world.count(pos, 3, CCItems.CHLORINE_GAS_BOTTLE.get()) <= 1);

        ItemStack water = new ItemStack(Items.f_42447_);
        // Items.f_42447_ is used up and Items.f_42446_ is left in the first inventory slot.
        give(water);
        assertTrue(water.isEmpty());
        assertSame(Items.f_42446_, player.getInventory().items.get(0).getItem());
        CompoundTag saved = world.level.getBlockEntity(pos).saveWithoutMetadata();
        assertEquals("WATER", saved.m_128461_("Recipe"));
        assertTrue(saved.m_128471_("Processing"));
        world.tick(200);

        // After the 200-tick water batch finishes, an item with no recipe is refused.
        give(new ItemStack(Items.STONE));
        assertEquals("No recipe for that", lastMessage());
    }

    @Test
    void centrifugeSpinsInputsOnRedstone() {
        world.set(pos, CCBlocks.CENTRIFUGE.get());
        // Powered before the input goes in, so it runs from the first tick.
        power();
        give(new ItemStack(Items.f_151050_));
        assertEquals("Centrifuge started (needs redstone power)", lastMessage());
        world.level.reloadBlockEntities();                     // the run was saved, then its progress
        world.tick(100);
        world.level.reloadBlockEntities();
        world.tick(59);
        assertEquals(0, world.count(pos, 3, CCItems.IRON_DUST.get()));
        // 100 + 59 ticks give nothing and the 160th gives two iron dust.
        world.tick(1);
        assertEquals(2, world.count(pos, 3, CCItems.IRON_DUST.get()));

        give(new ItemStack(CCItems.RAW_URANIUM.get()));
        world.tick(160);
        assertEquals(1, world.count(pos, 3, CCItems.URANIUM.get()));
        // The thorium output may be missing, so zero or one is allowed.
        assertTrue(world.count(pos, 3, CCItems.THORIUM.get()) <= 1);

        give(new ItemStack(CCItems.SALT.get()));
        assertEquals("No recipe for that", lastMessage());
    }

    @Test
    void distillerNeedsHeatFromBelowOrRedstone() {
        world.set(pos, CCBlocks.DISTILLER.get());
        ItemStack milk = new ItemStack(Items.f_42455_);
        give(milk);
        assertEquals("Distillation started (needs heat)", lastMessage());
        // Using the held stack leaves Items.f_42446_ in the first inventory slot.
        assertSame(Items.f_42446_, player.getInventory().items.get(0).getItem());
        world.tick(300);
        world.level.reloadBlockEntities();                     // the batch was saved, then its progress
        assertEquals(0, world.count(pos, 3, CCItems.CALCIUM.get()));
        power();
        world.tick(120);
        world.level.reloadBlockEntities();
        // Once powered, 120 + 120 ticks yield two calcium, with progress kept over the reload.
        world.tick(120);
        assertEquals(2, world.count(pos, 3, CCItems.CALCIUM.get()));

        // x += 10 before each use puts the five test distillers at x 20, 30, 40, 50 and 60, far
        // apart on the same row.
        int x = 10;
        for (Block heat : List.of(Blocks.FIRE, Blocks.f_50683_, Blocks.f_50684_, Blocks.f_49991_, Blocks.f_50450_)) {
            BlockPos at = new BlockPos(x += 10, 64, 0);
            world.set(at.below(), heat);
            world.set(at, CCBlocks.DISTILLER.get());
            world.hold(player, new ItemStack(Items.f_42447_));
            world.use(player, at);
            world.tick(240);
            int salt = world.count(at, 3, CCItems.SALT.get());
            // Each heat block under a distiller runs an Items.f_42447_ batch in 240 ticks to 1 to
            // 3 salt; the block name is the failure message.
            assertTrue(salt >= 1 && salt <= 3, heat.toString());
        }
        // Removing the redstone block leaves the first distiller with no heat at all.
        world.set(pos.offset(1, 0, 0), Blocks.AIR);
        give(new ItemStack(Items.f_42586_));
        BlockEntity distiller = world.level.getBlockEntity(pos);
        world.tick(240);
        assertEquals(0, world.count(pos, 3, CCItems.CATALYST.get()));
        // The spot that held the redstone block now holds no block entity.
        assertNull(world.level.getBlockEntity(pos.offset(1, 0, 0)));
        // With no heat, 240 ticks give no catalyst, yet the recipe stays chosen.
        assertEquals("GHAST_TEAR", distiller.saveWithoutMetadata().m_128461_("Recipe"));
    }
}
