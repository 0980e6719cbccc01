/*
 * Turns reactive element item entities near a blast into delayed follow-up reactions, so one
 * explosion can set off its neighbours one after another, nearest first. Nearby items are copied
 * into SavedReaction records and removed from the world. Then one short-lived thread per record
 * sleeps in proportion to its distance and hands the reaction back to the server thread. One path
 * pairs saveNearbyReactiveItems with detonateChain through a shared static list;
 * triggerChainReaction keeps its own list and counts depth. Each reaction that runs may gather and
 * schedule the items around it in turn.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.content.elements.ElementType;
import com.lorravan.createchemistry.content.reactions.ReactionManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ChainReactionHelper {

    /**
     * Half-width of the search cube, and the radius of the sphere inside it that items must fall
     * within, in blocks.
     */
    private static final int CHAIN_RADIUS = 8;
    /**
     * Caps how many reactions one call schedules; the list is sorted first, so the closest ones
     * are kept.
     */
    private static final int MAX_CHAINS = 50;

    /**
     * Filled by saveNearbyReactiveItems and emptied by detonateChain. Each save clears it first,
     * so detonateChain must run before the next save or the earlier entries are lost.
     */
    private static final List<SavedReaction> pendingReactions = new ArrayList<>();

    /**
     * Collects chain-reactive element items around the centre of the given block into
     * pendingReactions and discards their entities, so the explosion that follows cannot move
     * them.
     */
    public static void saveNearbyReactiveItems(ServerLevel level, BlockPos center) {
        pendingReactions.clear();

        AABB area = new AABB(
                center.getX() - CHAIN_RADIUS, center.getY() - CHAIN_RADIUS, center.getZ() - CHAIN_RADIUS,
                center.getX() + CHAIN_RADIUS, center.getY() + CHAIN_RADIUS, center.getZ() + CHAIN_RADIUS
        );

        Vec3 centerVec = Vec3.atCenterOf(center);
        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, area);

        for (ItemEntity item : items) {
            if (item.isRemoved()) continue;

            ItemStack stack = item.getItem();
            if (stack.isEmpty()) continue;
            if (!(stack.getItem() instanceof ElementItem ei)) continue;

            ElementType type = ei.getElementType();
            if (!isChainReactive(type)) continue;

            double dist = item.position().distanceTo(centerVec);
            // The corners of the cube reach about 13.9 blocks away, so this limits the search to a
            // sphere of radius 8.
            if (dist > CHAIN_RADIUS) continue;
            // Items closer than half a block to the centre stay in the world and are not chained.
            if (dist < 0.5) continue;

            pendingReactions.add(new SavedReaction(
                    item.getX(), item.getY(), item.getZ(), type, dist));

            // The entity is removed at once; from here on the reaction exists only in the saved
            // record.
            item.discard();
        }

        // Nearest first, so the cap in detonateChain drops the farthest items.
        pendingReactions.sort((a, b) -> Double.compare(a.distance, b.distance));
    }

    public static void detonateChain(ServerLevel level) {
        if (pendingReactions.isEmpty()) return;

        // Copies and clears before scheduling, because each reaction that runs later may call
        // saveNearbyReactiveItems and refill the shared list.
        List<SavedReaction> reactions = new ArrayList<>(pendingReactions);
        pendingReactions.clear();

        int chainCount = 0;
        for (SavedReaction reaction : reactions) {
            if (chainCount >= MAX_CHAINS) break;
            chainCount++;

            // Delay grows by 150 ms per block: an item 4 blocks away waits 600 ms, and one at the
            // 0.5-block minimum waits 75 ms.
            int delayMs = (int)(reaction.distance * 150);
            if (delayMs < 50) delayMs = 50;

            int delay = delayMs;

            // Sleeping on a separate thread keeps the server tick from blocking. The world is only
            // touched inside execute, which runs the task on the server thread.
            new Thread(() -> {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // On interrupt the flag is restored and this reaction is dropped.
                    Thread.currentThread().interrupt();
                    return;
                }
                level.getServer().execute(() -> {
                    executeReaction(level, reaction);
                });
            }, "cc-chain").start();
        }
    }

    /**
     * Gathers items like saveNearbyReactiveItems, but into a local list and with a recursion
     * depth. Each generation scheduled here calls back with depth + 1, so a start at depth 0
     * allows at most ten generations before the check at 10 stops them.
     */
    public static void triggerChainReaction(ServerLevel level, BlockPos center, float triggerPower, int depth) {
        if (depth >= 10) return;

        AABB area = new AABB(
                center.getX() - CHAIN_RADIUS, center.getY() - CHAIN_RADIUS, center.getZ() - CHAIN_RADIUS,
                center.getX() + CHAIN_RADIUS, center.getY() + CHAIN_RADIUS, center.getZ() + CHAIN_RADIUS
        );

        Vec3 centerVec = Vec3.atCenterOf(center);
        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, area);

        List<SavedReaction> saved = new ArrayList<>();

        for (ItemEntity item : items) {
            if (item.isRemoved()) continue;

            ItemStack stack = item.getItem();
            if (stack.isEmpty()) continue;
            if (!(stack.getItem() instanceof ElementItem ei)) continue;

            ElementType type = ei.getElementType();
            if (!isChainReactive(type)) continue;

            double dist = item.position().distanceTo(centerVec);
            if (dist > CHAIN_RADIUS) continue;
            // The exclusion here is 0.3 blocks, not 0.5.
            if (dist < 0.3) continue;

            saved.add(new SavedReaction(
                    item.getX(), item.getY(), item.getZ(), type, dist));

            item.discard();
        }

        saved.sort((a, b) -> Double.compare(a.distance, b.distance));

        int nextDepth = depth + 1;

        for (int i = 0; i < saved.size() && i < MAX_CHAINS; i++) {
            SavedReaction r = saved.get(i);
            // Same delay rule as detonateChain, but with a floor: 2.5 blocks gives 375 ms, while
            // 0.3 blocks computes 45 ms and is raised to 50.
            int delayMs = Math.max(50, (int)(r.distance * 150));

            new Thread(() -> {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                level.getServer().execute(() -> {
                    executeReactionWithChain(level, r, nextDepth);
                });
            }, "cc-chain").start();
        }
    }

    /**
     * Runs on the server thread and picks the effect by element type. The alkali metals and
     * magnesium explode and continue the chain through the shared list; the other types only place
     * fire or show particles and play a sound.
     */
    private static void executeReaction(ServerLevel level, SavedReaction r) {
        BlockPos pos = BlockPos.containing(r.x, r.y, r.z);

        switch (r.type) {
            case LITHIUM, SODIUM, POTASSIUM -> {
                float power = ReactionManager.getExplosionPower(r.type);

                level.sendParticles(ParticleTypes.FLAME,
                        r.x, r.y + 0.3, r.z, 5, 0.1, 0.1, 0.1, 0.02);
                level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH,
                        SoundSource.BLOCKS, 0.4f, 2.0f);

                // Gathering must come before explode, so the items in reach are pulled out and
                // saved before the blast; detonateChain then schedules them.
                saveNearbyReactiveItems(level, pos);
                level.explode(null, r.x, r.y, r.z, power, Level.ExplosionInteraction.BLOCK);

                level.sendParticles(ParticleTypes.FLAME,
                        r.x, r.y + 0.5, r.z, 20, 0.4, 0.4, 0.4, 0.06);
                level.sendParticles(ParticleTypes.LARGE_SMOKE,
                        r.x, r.y + 1.0, r.z, 10, 0.3, 0.3, 0.3, 0.03);

                detonateChain(level);
            }
            case CALCIUM -> {
                level.sendParticles(ParticleTypes.CLOUD,
                        r.x, r.y + 0.5, r.z, 25, 0.3, 0.3, 0.3, 0.06);
                level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                        r.x, r.y + 1.0, r.z, 10, 0.2, 0.3, 0.2, 0.02);
                level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH,
                        SoundSource.BLOCKS, 0.8f, 1.8f);
            }
            case PHOSPHORUS -> {
                if (level.getBlockState(pos).isAir()) {
                    // Flag 3 updates neighbours and sends the change to clients. Fire is placed
                    // only where the block is air, so existing blocks are never replaced.
                    level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                }
                level.sendParticles(ParticleTypes.FLAME,
                        r.x, r.y + 0.5, r.z, 20, 0.3, 0.5, 0.3, 0.05);
                level.playSound(null, pos, SoundEvents.FLINTANDSTEEL_USE,
                        SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            case SULFUR -> {
                if (level.getBlockState(pos).isAir()) {
                    level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                }
                level.sendParticles(ParticleTypes.SMOKE,
                        r.x, r.y + 0.5, r.z, 15, 0.2, 0.4, 0.2, 0.03);
                level.sendParticles(ParticleTypes.FLAME,
                        r.x, r.y + 0.3, r.z, 8, 0.2, 0.2, 0.2, 0.03);
            }
            case MAGNESIUM -> {
                level.sendParticles(ParticleTypes.FLASH,
                        r.x, r.y + 1.0, r.z, 1, 0.0, 0.0, 0.0, 0.0);
                level.sendParticles(ParticleTypes.END_ROD,
                        r.x, r.y + 0.5, r.z, 40, 0.5, 0.5, 0.5, 0.15);
                level.playSound(null, pos, SoundEvents.GENERIC_EXPLODE,
                        SoundSource.BLOCKS, 3.0f, 2.0f);

                // Blinds living entities in a box 16 blocks wide and 8 tall around the item, for
                // 100 ticks.
                AABB flashArea = new AABB(
                        r.x - 8, r.y - 4, r.z - 8,
                        r.x + 8, r.y + 4, r.z + 8
                );
                for (Entity entity : level.getEntities(null, flashArea)) {
                    if (entity instanceof LivingEntity living) {
                        living.addEffect(new MobEffectInstance(
                                MobEffects.BLINDNESS, 100, 0));
                    }
                }

                saveNearbyReactiveItems(level, pos);
                level.explode(null, r.x, r.y, r.z, 1.0f, Level.ExplosionInteraction.BLOCK);
                detonateChain(level);
            }
            default -> {
                level.sendParticles(ParticleTypes.LARGE_SMOKE,
                        r.x, r.y + 0.5, r.z, 10, 0.2, 0.3, 0.2, 0.03);
            }
        }
    }

    /**
     * Depth-tracked variant used by triggerChainReaction. A type with positive explosion power
     * explodes here and gathers its neighbours at the same depth; any other type falls back to
     * executeReaction.
     */
    private static void executeReactionWithChain(ServerLevel level, SavedReaction r, int depth) {
        BlockPos pos = BlockPos.containing(r.x, r.y, r.z);
        float power = ReactionManager.getExplosionPower(r.type);

        if (power > 0f) {
            level.sendParticles(ParticleTypes.FLAME,
                    r.x, r.y + 0.3, r.z, 5, 0.1, 0.1, 0.1, 0.02);
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH,
                    SoundSource.BLOCKS, 0.4f, 2.0f);

            level.explode(null, r.x, r.y, r.z, power, Level.ExplosionInteraction.BLOCK);
            level.sendParticles(ParticleTypes.FLAME,
                    r.x, r.y + 0.5, r.z, 20, 0.4, 0.4, 0.4, 0.06);

            // Passes on the depth this reaction was scheduled with; triggerChainReaction itself
            // rejects a depth of 10 or more.
            triggerChainReaction(level, pos, power, depth);
        } else {
            executeReaction(level, r);
        }
    }

    /**
     * The seven element types that can be pulled into a chain; items of any other type are left in
     * place.
     */
    private static boolean isChainReactive(ElementType type) {
        return type == ElementType.LITHIUM
                || type == ElementType.SODIUM
                || type == ElementType.POTASSIUM
                || type == ElementType.CALCIUM
                || type == ElementType.PHOSPHORUS
                || type == ElementType.SULFUR
                || type == ElementType.MAGNESIUM;
    }

    /**
     * Fixed record of a discarded item: where it was, what it was, and how far it lay from the
     * centre, which sets both its order and its delay.
     */
    private static class SavedReaction {
        final double x, y, z;
        final ElementType type;
        final double distance;

        SavedReaction(double x, double y, double z, ElementType type, double distance) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.type = type;
            this.distance = distance;
        }
    }
}
