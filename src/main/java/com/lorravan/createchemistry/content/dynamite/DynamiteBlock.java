/*
 * A dynamite block with a lit flag and a wetness level from 0 to 3, whose type is passed on to
 * every entity or explosion it produces. It is removed and replaced by a DynamiteEntity through
 * either of two held items, a true m_276867_ on neighbour change or placement, or a projectile
 * with m_6060_ true; m_7592_ also spawns an entity. Otherwise, scheduled ticks first requested on
 * placement track water and rain. Water sets wetness to 3 and starts a 60-tick timer thread, while
 * rain sets it to 1 and starts a 600-tick one. Each thread hands its block checks and explosion
 * back through m_7654_().execute.
 */
package com.lorravan.createchemistry.content.dynamite;

import com.lorravan.createchemistry.RainReactionHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DynamiteBlock extends Block {

    public static final BooleanProperty LIT    =
            BooleanProperty.m_61465_("lit");
    /**
     * Set to 1 by rain and to 3 by water, and dried back to 0 only from 1; the tick also has a
     * separate branch for 2.
     */
    public static final IntegerProperty WETNESS =
            IntegerProperty.m_61631_("wetness", 0, 3);

    /**
     * A full cube for every state.
     */
    private static final VoxelShape SHAPE =
            Block.m_49796_(0, 0, 0, 16, 16, 16);

    private final DynamiteType dynamiteType;

    public DynamiteBlock(BlockBehaviour.Properties properties, DynamiteType dynamiteType) {
        super(properties);
        this.dynamiteType = dynamiteType;
        // Placed blocks start unlit and dry.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(LIT,    false)
                .m_61124_(WETNESS, 0));
    }

    public DynamiteType getDynamiteType() { return dynamiteType; }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT, WETNESS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level,
                              BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level,
                                     BlockPos pos, Player player,
                                     InteractionHand hand,
                                     BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);

        if (held.m_150930_(Items.f_42409_) || held.m_150930_(Items.f_42613_)) {
            // The block is primed and the item used only when f_46443_ is false; both sides still
            // return the m_19078_ result rather than PASS.
            if (!level.f_46443_) {
                primeDynamite(level, pos, player);
                if (held.m_150930_(Items.f_42409_))
                    held.m_41622_(1, player,
                            p -> p.m_21190_(hand));
                else
                    held.m_41774_(1);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Any other held item leaves the block untouched.
        return InteractionResult.PASS;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos,
                        Block neighborBlock, BlockPos neighborPos,
                        boolean movedByPiston) {
        // Runs on neighbour updates and primes only when m_276867_ holds; otherwise the tick loop
        // started on placement carries on.
        if (level.m_276867_(pos) && !level.f_46443_)
            primeDynamite(level, pos, null);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos,
                        BlockState oldState, boolean movedByPiston) {
        if (!level.f_46443_) {
            // If the block is not primed on placement, its first tick is requested after 20. That
            // tick starts the wetness loop, which requests its own next tick in every branch
            // except water.
            if (level.m_276867_(pos))
                primeDynamite(level, pos, null);
            else
                level.m_186460_(pos, this, 20);
        }
    }

    // ─── Главная логика ───────────────────────────────────────────────────────

    @Override
    public void m_213897_(BlockState state, ServerLevel level,
                          BlockPos pos, RandomSource random) {

        // ДИНАМИТ УНИЧТОЖЕН — НЕ ПЛАНИРУЕМ НОВЫЕ ТИКИ
        if (!level.m_8055_(pos).m_60713_(this)) return;

        // Wetness comes from the passed state, not a fresh read; the check above only confirms the
        // block at pos is still this one.
        int wetness = state.m_61143_(WETNESS);

        // Both f_76193_ and f_76192_ count as water. The dynamite's own block holds no fluid, so
        // water is looked for right above it.
        boolean inWater = level.m_6425_(pos.m_7494_()).m_192917_(Fluids.f_76193_)
                || level.m_6425_(pos.m_7494_()).m_192917_(Fluids.f_76192_);

        // ─── ВОДА: взрыв через 60 тиков ─────────────────────────────────────
        if (inWater) {
            // Any wetness becomes 3 here; the write is skipped when it is already 3.
            if (wetness != 3) {
                level.m_7731_(pos, state.m_61124_(WETNESS, 3), 3);
                state = level.m_8055_(pos);
            }

            level.m_8767_(ParticleTypes.f_123762_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.8,
                    pos.m_123343_() + 0.5,
                    5, 0.2, 0.1, 0.2, 0.02);
            level.m_5594_(null, pos, SoundEvents.f_11937_,
                    SoundSource.BLOCKS, 0.4f, 2.0f);

            // Взрыв через 60 тиков
            scheduleWaterExplosion(level, pos, dynamiteType, 60);
            // No further tick is requested, so the loop stops here and the 60-tick thread (3000
            // ms) decides the outcome.
            return;
        }

        // ─── ПОЛНОЕ УВЛАЖНЕНИЕ: только тлеет ────────────────────────────────
        if (wetness == 2) {
            // Wetness 2 only smoulders, with two particle bursts and a quieter, higher-pitched
            // sound (0.2, 1.8) every 20 ticks; this branch starts no timer and leaves wetness as
            // it is.
            level.m_8767_(ParticleTypes.f_123755_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.8,
                    pos.m_123343_() + 0.5,
                    3, 0.1, 0.1, 0.1, 0.02);
            level.m_8767_(ParticleTypes.f_123762_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.6,
                    pos.m_123343_() + 0.5,
                    2, 0.1, 0.1, 0.1, 0.01);
            level.m_5594_(null, pos, SoundEvents.f_11937_,
                    SoundSource.BLOCKS, 0.2f, 1.8f);
            level.m_186460_(pos, this, 20);  // Продолжаем тлеть
            return;
        }

        // ─── ДОЖДЬ: намокание ────────────────────────────────────────────────
        boolean inRain = level.m_46471_()
                && RainReactionHandler.isReallyExposedToRain(level, pos);

        // Only the step from 0 to 1 starts a rain timer, so a damp block in rain never gets a
        // second one. If the block dries to 0, the old timer sees 0 on a 200 ms poll and stops at
        // the next one.
        // The 40-tick drying delay is 2000 ms, or ten polls, before rain can start a new timer.
        if (inRain) {
            // Wetness 2 is caught above; at 3, rain only keeps the tick running, with no effects
            // and no new timer.
            if (wetness == 0) {
                // Первый раз — начинаем намокание
                level.m_7731_(pos, state.m_61124_(WETNESS, 1), 3);

                // Запускаем таймер взрыва (30 секунд = 600 тиков)
                scheduleRainExplosion(level, pos, dynamiteType, 600);
            } else if (wetness == 1) {
                // Продолжаем намокать (уровень 1), но ещё не полностью
                level.m_8767_(ParticleTypes.f_123762_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.8,
                        pos.m_123343_() + 0.5,
                        2, 0.1, 0.1, 0.1, 0.01);
            }
            // In rain the loop runs every 20 ticks, twice as often as when dry.
            level.m_186460_(pos, this, 20);
        }
        // ─── СУШКА: постепенно теряет намокание ──────────────────────────────
        else {
            // Drying takes one 40-tick step from 1 to 0, which also lets a running rain timer
            // cancel. A wetness of 3 out of water is kept, and only the 40-tick loop continues.
            if (wetness == 1) {
                level.m_7731_(pos, state.m_61124_(WETNESS, 0), 3);
                level.m_186460_(pos, this, 40);
            } else {
                level.m_186460_(pos, this, 40);
            }
        }
    }

    // ─── Планировщик водного взрыва ───────────────────────────────────────────

    /**
     * Планировщик водного взрыва: через delayTicks тиков проверяет,
     * что динамит ещё на месте, и взрывает его.
     */
    private static void scheduleWaterExplosion(ServerLevel level,
                                               BlockPos pos,
                                               DynamiteType type,
                                               int delayTicks) {
        // Waits on its own thread, so 60 ticks are slept as 60 × 50 = 3000 ms of wall time,
        // whatever the server's tick rate.
        new Thread(() -> {
            try {
                Thread.sleep(delayTicks * 50L);
            } catch (InterruptedException e) {
                // On interrupt the thread restores its interrupt flag and queues no explosion.
                Thread.currentThread().interrupt();
                return;
            }

            // All world access happens inside the task passed to execute, not on the sleeping
            // thread.
            level.m_7654_().execute(() -> {
                // If m_46749_ is false when the timer ends, the blast is dropped, not retried.
                if (!level.m_46749_(pos)) return;

                BlockState current = level.m_8055_(pos);
                // Any DynamiteBlock passes, including one of another type placed since; the type
                // captured when the timer started is used for the blast.
                if (!(current.m_60734_() instanceof DynamiteBlock)) {
                    return; // Динамит уничтожен (перемещён, сломан)
                }

                level.m_8767_(ParticleTypes.f_123755_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5,
                        15, 0.3, 0.3, 0.3, 0.03);
                level.m_5594_(null, pos,
                        SoundEvents.f_11937_,
                        SoundSource.BLOCKS, 1.0f, 1.5f);
                level.m_7471_(pos, false);
                DynamiteExplosion.execute(level, pos, type);
            });
        }, "cc-dynamite-water").start();
    }

    /**
     * Планировщик дождевого взрыва через delayTicks тиков.
     * Проверяет целостность блока каждые 200 мс.
     */
    private static void scheduleRainExplosion(ServerLevel level,
                                              BlockPos pos,
                                              DynamiteType type,
                                              int delayTicks) {
        // 600 ticks becomes 30000 ms, polled every 200 ms for 150 checks. A check that finds
        // m_46749_ false, a non-dynamite block, or wetness 0 sets the one flag of the countdown,
        // and the next poll ends the timer.
        new Thread(() -> {
            int waited = 0;
            int checkInterval = 200;  // Проверяем каждые 200 мс
            int totalWait = delayTicks * 50;
            // A one-element array so the lambda run by execute can set a flag that the loop reads
            // after it.
            boolean[] cancelled = {false};

            while (waited < totalWait) {
                try {
                    Thread.sleep(checkInterval);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                // waited counts slept time only, not the time the server takes to run each queued
                // check.
                waited += checkInterval;

                // Проверяем целостность блока на серверном потоке
                level.m_7654_().execute(() -> {
                    if (!level.m_46749_(pos)) {
                        cancelled[0] = true;
                        return;
                    }

                    BlockState current = level.m_8055_(pos);

                    if (!(current.m_60734_() instanceof DynamiteBlock)) {
                        cancelled[0] = true;
                        return;
                    }

                    // ← ЕСЛИ ДИНАМИТ УЖЕ СУХОЙ - ОТМЕНЯЕМ ВЗРЫВ!
                    if (current.m_61143_(WETNESS) == 0) {
                        cancelled[0] = true;
                    }
                });

                // Если отменено - выходим
                if (cancelled[0]) {
                    return;
                }
            }

            // Основной таймер истёк - проверяем финальное условие
            level.m_7654_().execute(() -> {
                // The checks are repeated after the last poll because the block may have changed
                // during the final 200 ms.
                if (!level.m_46749_(pos)) return;

                BlockState current = level.m_8055_(pos);

                if (!(current.m_60734_() instanceof DynamiteBlock)) {
                    return;
                }

                // Финальная проверка: динамит должен быть мокрым!
                if (current.m_61143_(WETNESS) == 0) {
                    return; // ← Отменяем взрыв
                }

                // Всё в порядке - взрываем!
                level.m_8767_(ParticleTypes.f_123755_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5,
                        20, 0.4, 0.4, 0.4, 0.04);
                // The rain blast uses more particles and a louder sound than the water blast (20
                // against 15, volume 1.5 against 1.0), at pitch 1.0.
                level.m_5594_(null, pos,
                        SoundEvents.f_11937_,
                        SoundSource.BLOCKS, 1.5f, 1.0f);
                level.m_7471_(pos, false);
                DynamiteExplosion.execute(level, pos, type);
            });
        }, "cc-dynamite-rain").start();
    }

    @Override
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
        if (!level.f_46443_) {
            // m_252906_ from the explosion is passed where primeDynamite passes the igniter.
            DynamiteEntity entity = new DynamiteEntity(
                    level,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_(),
                    pos.m_123343_() + 0.5,
                    explosion.m_252906_(),
                    dynamiteType
            );
            // The fuse is 5 plus m_188503_(10); primeDynamite sets no fuse and leaves the entity's
            // own value.
            entity.setFuse(level.f_46441_.m_188503_(10) + 5);
            level.m_7967_(entity);
        }
    }

    @Override
    public void m_5581_(Level level, BlockState state,
                        BlockHitResult hit, Projectile projectile) {
        if (!level.f_46443_) {
            // Only a projectile whose m_6060_ is true primes the block, at the position taken from
            // the hit.
            if (projectile.m_6060_())
                primeDynamite(level, hit.m_82425_(), null);
        }
    }

    @Override
    public boolean m_6903_(Explosion explosion) { return false; }

    // ─── Вспомогательный метод ────────────────────────────────────────────────

    private void primeDynamite(Level level, BlockPos pos,
                               @Nullable LivingEntity igniter) {
        // m_7471_ runs before the entity spawns, and the sound plays at pos after both. The
        // igniter is null for neighbour, placement and projectile triggers.
        level.m_7471_(pos, false);
        DynamiteEntity entity = new DynamiteEntity(
                level,
                pos.m_123341_() + 0.5,
                pos.m_123342_(),
                pos.m_123343_() + 0.5,
                igniter,
                dynamiteType
        );
        level.m_7967_(entity);
        level.m_5594_(null, pos, SoundEvents.f_12512_,
                SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
