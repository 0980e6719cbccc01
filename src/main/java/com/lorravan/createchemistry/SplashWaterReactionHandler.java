/*
 * Listens for projectile impacts and, when a thrown potion whose stack holds one of four listed
 * potion types lands on the server, reacts with the area around the block it hit. Dynamite blocks
 * within 4.5 blocks are set to wetness 2, and each gets a background countdown that posts its
 * checks through execute and finally detonates the block. Water-reactive element item entities
 * within 4.5 blocks are copied into ReactionTarget snapshots and sorted nearest first. Each then
 * either only gives particles and a sound (CALCIUM) or explodes with a power scaled down by
 * distance.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.content.dynamite.DynamiteBlock;
import com.lorravan.createchemistry.content.dynamite.DynamiteExplosion;
import com.lorravan.createchemistry.content.dynamite.DynamiteType;
import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.content.elements.ElementType;
import com.lorravan.createchemistry.content.reactions.ReactionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "createchemistry")
public class SplashWaterReactionHandler {

    /**
     * The potion types isWaterPotion accepts; a stack holding any other type ends onPotionImpact
     * before any search. Set.of rejects duplicates, so two of these fields naming the same Potion
     * would make class initialisation fail.
     */
    private static final Set<Potion> WATER_POTIONS = Set.of(
            Potions.f_43599_,
            Potions.f_43600_,
            Potions.f_43601_,
            Potions.f_43602_
    );

    private static boolean isWaterPotion(Potion potion) {
        return WATER_POTIONS.contains(potion);
    }

    @SubscribeEvent
    public static void onPotionImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof ThrownPotion potion)) return;
        if (potion.m_9236_().f_46443_) return;
        // The ServerLevel binding is needed for the particle, sound, block and explosion calls
        // below; any other level type stops here.
        if (!(potion.m_9236_() instanceof ServerLevel level)) return;

        ItemStack potionStack = potion.m_7846_();
        Potion potionType = PotionUtils.m_43579_(potionStack);
        if (!isWaterPotion(potionType)) return;

        // The exact impact point stays in hitVec for every distance test, while hitPos, derived
        // from it, centres both the dynamite scan and the search box.
        Vec3 hitVec = new Vec3(potion.m_20185_(), potion.m_20186_(), potion.m_20189_());
        BlockPos hitPos = BlockPos.m_274446_(hitVec);

        // Dynamite is handled first, and whether or not any element items are found later.
        checkDynamiteBlocks(level, hitPos, 5);

        // The box only narrows the search; items in it farther than 4.5 from hitVec are skipped
        // below, e.g. one at offset (4,4,0) is about 5.66 away.
        AABB splashArea = new AABB(
                hitPos.m_123341_() - 5, hitPos.m_123342_() - 5, hitPos.m_123343_() - 5,
                hitPos.m_123341_() + 5, hitPos.m_123342_() + 5, hitPos.m_123343_() + 5
        );

        List<ItemEntity> items = level.m_45976_(ItemEntity.class, splashArea);

        List<ReactionTarget> targets = new ArrayList<>();

        for (ItemEntity item : items) {
            if (item.m_213877_()) continue;

            ItemStack stack = item.m_32055_();
            if (stack.m_41619_()) continue;
            if (!(stack.m_41720_() instanceof ElementItem elementItem)) continue;

            ElementType type = elementItem.getElementType();
            if (!type.isReactiveWithWater()) continue;

            // dist is measured to hitVec rather than hitPos, is compared with 4.5, and later picks
            // the multiplier.
            double dist = item.m_20182_().m_82554_(hitVec);
            if (dist > 4.5) continue;

            // Position, type and distance are copied into a ReactionTarget, so the reaction loop
            // below never reads the item entity again.
            targets.add(new ReactionTarget(item.m_20185_(), item.m_20186_(), item.m_20189_(), type, dist));
            item.m_146870_();
        }

        // With no reactive items nothing more happens here, but dynamite countdowns already
        // started keep running.
        if (targets.isEmpty()) return;

        // Nearest targets react first; equal distances keep their collection order because
        // List.sort is stable.
        targets.sort((a, b) -> Double.compare(a.distance, b.distance));

        for (ReactionTarget target : targets) {
            BlockPos pos = BlockPos.m_274561_(target.x, target.y, target.z);

            float distMultiplier;
            // Bands are 1 block wide: a target 2.5 away gets 0.6, and anything from 3 up to the
            // 4.5 cutoff gets 0.4.
            if (target.distance < 1.0) distMultiplier = 1.0f;
            else if (target.distance < 2.0) distMultiplier = 0.8f;
            else if (target.distance < 3.0) distMultiplier = 0.6f;
            else distMultiplier = 0.4f;

            // CALCIUM never explodes: it gets 30 particles and a sound, and continue skips the
            // power lookup and chain calls.
            if (target.type == ElementType.CALCIUM) {
                level.m_8767_(ParticleTypes.f_123772_,
                        target.x, target.y + 0.5, target.z,
                        30, 0.3, 0.3, 0.3, 0.07);
                level.m_5594_(null, pos, SoundEvents.f_11937_,
                        SoundSource.BLOCKS, 1.0f, 1.8f);
                continue;
            }

            // Example: a base power of 4 at distance 1.5 gives 4 × 0.8 = 3.2.
            float basePower = ReactionManager.getExplosionPower(target.type);
            float power = basePower * distMultiplier;

            // A type whose base power is 0 or below produces no explosion, no particles and no
            // chain step.
            if (power > 0) {
                // saveNearbyReactiveItems runs on the world as it is before this blast and
                // detonateChain runs right after it; the two calls bracket each explosion, so keep
                // them on either side of it.
                ChainReactionHelper.saveNearbyReactiveItems(level, pos);

                level.m_254849_(null, target.x, target.y, target.z, power, Level.ExplosionInteraction.BLOCK);

                level.m_8767_(ParticleTypes.f_123744_,
                        target.x, target.y + 0.5, target.z,
                        15, 0.4, 0.4, 0.4, 0.06);

                ChainReactionHelper.detonateChain(level);
            }
        }
    }

    /**
     * Scans the (2·radius+1)³ cube around center, 1331 positions for radius 5, but acts only on
     * DynamiteBlock states within 4.5 of it whose wetness is below 2.
     */
    private static void checkDynamiteBlocks(ServerLevel level, BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);

                    if (!(state.m_60734_() instanceof DynamiteBlock dynamiteBlock)) continue;

                    // Offsets are whole numbers, so (3,3,1) gives √19 ≈ 4.36 and is kept while
                    // (3,3,2) gives √22 ≈ 4.69 and is skipped.
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    if (dist > 4.5) continue;

                    int currentWetness = state.m_61143_(DynamiteBlock.WETNESS);
                    // Blocks already at wetness 2 or more are left alone, so a second splash
                    // during a countdown does not start another one.
                    if (currentWetness >= 2) continue;

                    // The countdown later reads WETNESS here and stops on 0 or 3, so this value 2
                    // must stay outside those two.
                    level.m_7731_(checkPos, state.m_61124_(DynamiteBlock.WETNESS, 2), 3);

                    level.m_8767_(ParticleTypes.f_123762_,
                            checkPos.m_123341_() + 0.5, checkPos.m_123342_() + 0.9, checkPos.m_123343_() + 0.5,
                            8, 0.2, 0.2, 0.2, 0.02);
                    level.m_8767_(ParticleTypes.f_123755_,
                            checkPos.m_123341_() + 0.5, checkPos.m_123342_() + 0.8, checkPos.m_123343_() + 0.5,
                            3, 0.1, 0.1, 0.1, 0.01);
                    level.m_5594_(null, checkPos, SoundEvents.f_11937_,
                            SoundSource.BLOCKS, 0.6f, 1.8f);

                    BlockPos explodePos = checkPos.m_7949_();
                    DynamiteType type = dynamiteBlock.getDynamiteType();
                    // 200 ticks polled every 20 means ten checks about one second apart.
                    scheduleSplashExplosion(level, explodePos, type, 200);
                }
            }
        }
    }

    /**
     * Runs the countdown on its own named thread so the caller returns at once; the thread only
     * sleeps and counts, and every world read or change is posted through execute. Timing comes
     * from Thread.sleep at 50 ms per tick, so it follows wall-clock time, not the real tick rate.
     */
    private static void scheduleSplashExplosion(ServerLevel level, BlockPos pos,
                                                DynamiteType type, int delayTicks) {
        new Thread(() -> {
            int elapsed = 0;
            int checkEvery = 20;
            // One flag for the whole countdown: a check that cancels is seen at the next poll.
            final boolean[] cancelled = {false};
            while (elapsed < delayTicks) {
                try { Thread.sleep(checkEvery * 50L); }
                catch (InterruptedException e) {
                    // An interrupt restores the flag and ends the countdown with no explosion.
                    Thread.currentThread().interrupt();
                    return;
                }
                elapsed += checkEvery;
                // Copied into an effectively final local because the lambda cannot capture
                // elapsed, which changes on each pass.
                int elapsedFinal = elapsed;

                level.m_7654_().execute(() -> {
                    // A poll cancels unless m_46749_ passes for pos and the block there is still a
                    // DynamiteBlock with wetness 1 or 2.
                    if (!level.m_46749_(pos)) { cancelled[0] = true; return; }
                    BlockState current = level.m_8055_(pos);
                    if (!(current.m_60734_() instanceof DynamiteBlock)) { cancelled[0] = true; return; }
                    int wet = current.m_61143_(DynamiteBlock.WETNESS);
                    if (wet == 0 || wet == 3) { cancelled[0] = true; return; }

                    level.m_8767_(ParticleTypes.f_123762_,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.9, pos.m_123343_() + 0.5,
                            4, 0.15, 0.15, 0.15, 0.02);

                    // With delayTicks 200 this holds for elapsed 160, 180 and 200, so three
                    // warning bursts precede the blast.
                    if (elapsedFinal > delayTicks - 60) {
                        level.m_8767_(ParticleTypes.f_123744_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.9, pos.m_123343_() + 0.5,
                                3, 0.1, 0.1, 0.1, 0.02);
                        level.m_5594_(null, pos, SoundEvents.f_11937_,
                                SoundSource.BLOCKS, 0.3f, 1.5f);
                    }
                });

                if (cancelled[0]) return;
            }

            // The same checks run again just before the blast, since the block may have changed
            // after the last poll or a late cancel may not have been seen yet.
            level.m_7654_().execute(() -> {
                if (!level.m_46749_(pos)) return;
                BlockState current = level.m_8055_(pos);
                if (!(current.m_60734_() instanceof DynamiteBlock)) return;
                int wet = current.m_61143_(DynamiteBlock.WETNESS);
                if (wet == 0 || wet == 3) return;

                level.m_8767_(ParticleTypes.f_123755_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        20, 0.4, 0.4, 0.4, 0.04);
                level.m_5594_(null, pos, SoundEvents.f_11937_,
                        SoundSource.BLOCKS, 1.5f, 1.0f);
                level.m_7471_(pos, false);
                DynamiteExplosion.execute(level, pos, type);
            });
        }, "cc-dynamite-splash").start();
    }

    /**
     * Fixed snapshot of one reactive item; distance is both the sort key and the input for the
     * power multiplier.
     */
    private static class ReactionTarget {
        final double x, y, z;
        final ElementType type;
        final double distance;

        ReactionTarget(double x, double y, double z, ElementType type, double distance) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.type = type;
            this.distance = distance;
        }
    }
}
