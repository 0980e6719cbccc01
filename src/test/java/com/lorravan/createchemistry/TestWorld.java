/*
 * Gives each instance its own MinecraftServer and that server's overworld, plus helpers to place
 * players, item drops and blocks, use blocks, advance time and find entities near a point. The
 * ModLoader is static, so every instance shares one loaded mod while getting a fresh level. Time
 * moves only through tick, tickUntil and waitFor, each of which calls server.tick. waitFor also
 * sleeps between ticks for work the mod runs on other threads.
 */
package com.lorravan.createchemistry;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.Direction;
import net.minecraftforge.fml.ModLoader;

/** The mod as the stand-in loader loads it, with a fresh server, its level, and helpers to act in it. */
final class TestWorld {
    /**
     * Static, so the mod loads once per JVM, when this class is first initialised.
     */
    static final ModLoader MOD = ModLoader.load();

    /**
     * This is an instance field, and JUnit creates a new test instance for each test method by
     * default. Test classes that hold a TestWorld in a field therefore get a fresh server and
     * level for every test.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();

    /**
     * The position is set before the player is added to the level. The player is returned so tests
     * can hold items or check effects on it.
     */
    Player player(double x, double y, double z) {
        Player player = new Player(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    /** Rubber gloves in armour slot 2 (chest), where the mod looks for them. */
    static Player gloved(Player player) {
        player.getInventory().armor.set(2, new ItemStack(com.lorravan.createchemistry.registry.CCItems.RUBBER_GLOVES.get()));
        return player;
    }

    /**
     * Drops a stack of one item and returns the entity, so tests can set its age or poll
     * isRemoved.
     */
    ItemEntity drop(ItemLike item, double x, double y, double z) {
        ItemEntity entity = new ItemEntity(level, x, y, z, new ItemStack(item));
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Collects the item's tooltip lines through m_7373_, with a null level and TooltipFlag.NORMAL,
     * and turns each line into its plain string.
     */
    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new java.util.ArrayList<>();
        stack.getItem().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    void set(BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    void fill(BlockPos from, BlockPos to, Block block) {
        // Both corners are inclusive, and each axis must run from low to high. If from is above to
        // on any axis, nothing is placed. For example, (0,0,0) to (1,0,2) sets 2 × 1 × 3 = 6
        // blocks.
        for (int x = from.getX(); x <= to.getX(); x++)
            for (int y = from.getY(); y <= to.getY(); y++)
                for (int z = from.getZ(); z <= to.getZ(); z++) set(new BlockPos(x, y, z), block);
    }

    /** Uses the block at pos with what the player holds in the main hand. */
    void use(Player player, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // The hit is aimed at the block's centre on its top face, and the result of use is
        // ignored.
        state.use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    void hold(Player player, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** Ticks until the condition holds, for at most maxTicks. */
    boolean tickUntil(BooleanSupplier condition, int maxTicks) {
        // The condition is checked before each tick, so a condition that is already true costs no
        // ticks. The final check catches a condition met on the last allowed tick.
        for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) server.tick();
        return condition.getAsBoolean();
    }

    /** For the mod's own threads: ticks 50 ms apart, as the game does, until the condition holds. */
    boolean waitFor(BooleanSupplier condition, int maxTicks) {
        // Each round is one tick plus a 50 ms sleep, so maxTicks 300 allows about 15 seconds of
        // wall time. An always-false condition turns this into a plain timed wait.
        for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) {
            server.tick();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up with false without checking the
                // condition again.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    <T extends Entity> List<T> entities(Class<T> type, BlockPos center, double radius) {
        // The cube is centred on the block's corner coordinates, not on its middle. Center
        // (0,64,0) with radius 2 gives the box (-2,62,-2) to (2,66,2).
        return level.getEntitiesOfClass(type, new AABB(center.getX() - radius, center.getY() - radius, center.getZ() - radius,
                center.getX() + radius, center.getY() + radius, center.getZ() + radius));
    }

    List<ItemStack> items(BlockPos center, double radius) {
        return entities(ItemEntity.class, center, radius).stream().map(ItemEntity::getItem).toList();
    }

    int count(BlockPos center, double radius, ItemLike item) {
        // Sums the stack counts of matching drops, so drops of 3 and 1 of the same item count as
        // 4.
        return items(center, radius).stream().filter(s -> s.getItem() == item.asItem()).mapToInt(ItemStack::getCount).sum();
    }
}
