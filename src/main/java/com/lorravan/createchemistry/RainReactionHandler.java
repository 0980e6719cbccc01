/*
 * Makes dropped element items react when rained on, checked on the server each tick. onServerTick
 * scans every item entity holding an ElementItem of one of six reactive elements. It counts wet
 * ticks per entity UUID in the shared static TIMERS map and calls spawnWarningEffects on each wet
 * tick. Once the count reaches the element's fuse, executeReaction removes the item and runs its
 * explosion, flash, fizz or fire. Dry ticks shrink the count by two, and cleanupTimers drops
 * entries whose entity is no longer found in any level whenever m_129921_() is a multiple of 100.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.content.elements.ElementType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "createchemistry")
public class RainReactionHandler {

    // Правила реакции для каждого элемента
    private enum ReactionType {
        /**
         * Each of the six reactive elements maps to one of these four kinds in getReactionType,
         * and the kind picks both the warning particles and the final effect.
         */
        EXPLOSION,    // Взрыв
        FIZZ,         // Шипение (кальций)
        FIRE,         // Огонь (фосфор)
        FLASH         // Вспышка (магний)
    }

    // Время до реакции для каждого элемента
    private static int getFuseTicks(ElementType element) {
        // Fuse lengths are compared with the per-UUID count in TIMERS. That count rises only on
        // ticks the item is wet, so a dry spell lengthens the real wait.
        return switch (element) {
            case SODIUM -> 200;      // 10 секунд до взрыва
            case POTASSIUM -> 120;   // 6 секунд до взрыва
            case LITHIUM -> 300;     // 15 секунд до взрыва
            case CALCIUM -> 200;     // 10 секунд - просто интенсивная реакция, не взрыв
            case PHOSPHORUS -> 100;  // 5 секунд - быстро загорается
            case MAGNESIUM -> 150;   // 7.5 секунд - вспышка света
            // The tick loop filters with isRainReactive before calling this, and all six reactive
            // elements have their own case, so this 200 is only a fallback.
            default -> 200;
        };
    }

    // Мощность взрыва для каждого элемента
    private static float getExplosionPower(ElementType element) {
        // Only the EXPLOSION and FLASH reactions read this. Calcium and phosphorus fall to 0, but
        // their reaction kinds never trigger an explosion.
        return switch (element) {
            case SODIUM -> 3.0f;     // Средний взрыв
            case POTASSIUM -> 5.0f;  // Мощный взрыв
            case LITHIUM -> 1.5f;    // Слабый взрыв
            case MAGNESIUM -> 1.0f;  // Почти не взрывается, в основном вспышка
            default -> 0.0f;
        };
    }

    // Будет ли огонь после взрыва
    private static boolean causesFire(ElementType element) {
        // Lithium also explodes but with fire off. Magnesium's flash passes false directly instead
        // of asking this method.
        return element == ElementType.SODIUM || element == ElementType.POTASSIUM;
    }

    // Тип реакции для элемента
    private static ReactionType getReactionType(ElementType element) {
        return switch (element) {
            case SODIUM, POTASSIUM, LITHIUM -> ReactionType.EXPLOSION;
            case CALCIUM -> ReactionType.FIZZ;
            case PHOSPHORUS -> ReactionType.FIRE;
            case MAGNESIUM -> ReactionType.FLASH;
            // No element that passes isRainReactive reaches this default, because all six have
            // explicit cases above.
            default -> ReactionType.FIZZ;
        };
    }

    /**
     * This gate runs before any timer is touched. An element added here without cases in the
     * lookups would get a 200-tick fuse, zero power and a fizz from their defaults.
     */
    private static boolean isRainReactive(ElementType element) {
        return element == ElementType.SODIUM ||
                element == ElementType.POTASSIUM ||
                element == ElementType.LITHIUM ||
                element == ElementType.CALCIUM ||
                element == ElementType.PHOSPHORUS ||
                element == ElementType.MAGNESIUM;
    }

    // Хранилище таймеров для каждой сущности
    private static final Map<UUID, Integer> TIMERS = new HashMap<>();

    /**
     * Runs once per server tick and is the only place that puts entries into TIMERS. Entries come
     * out here after a reaction or full drying, and in cleanupTimers.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both the start and end phases. Without this check every timer would
        // advance twice per tick and each fuse would burn at double speed.
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server there is nothing to scan, and returning here also skips the periodic
        // cleanup.
        if (server == null) return;

        // One map serves every level returned by m_129785_, since UUIDs rather than per-level keys
        // identify each timer.
        for (ServerLevel level : server.m_129785_()) {
            // raining holds if either m_46471_ or m_46470_ is true. isReallyExposedToRain at the
            // end checks only m_46471_, so the two tests can disagree.
            boolean raining = level.m_46471_() || level.m_46470_();

            // Проходим по всем сущностям в мире. A copy is walked, since a reaction adds and
            // removes entities while the loop runs.
            List<Entity> entities = new ArrayList<>();
            level.m_142646_().m_142273_().forEach(entities::add);

            for (Entity entity : entities) {
                if (!(entity instanceof ItemEntity itemEntity)) continue;
                if (itemEntity.m_213877_()) continue;

                ItemStack stack = itemEntity.m_32055_();
                if (stack.m_41619_()) continue;
                // The element comes from the item type, not the stack size, so a stack of many
                // reacts exactly like a single item.
                if (!(stack.m_41720_() instanceof ElementItem elementItem)) continue;

                ElementType element = elementItem.getElementType();
                if (!isRainReactive(element)) continue;

                // Keying by UUID lets progress carry between ticks without holding the entity
                // object itself.
                UUID uuid = itemEntity.m_20148_();
                BlockPos pos = itemEntity.m_20183_();

                // Проверяем, попадает ли предмет под дождь
                boolean exposedToRain = raining &&
                        level.m_45527_(pos) &&
                        level.m_46758_(pos.m_7494_());

                // Exposure needs raining, plus m_45527_ at the item's block and m_46758_ one block
                // above it. Any false result stops accumulation for that tick.
                if (exposedToRain) {
                    // Увеличиваем таймер
                    int ticks = TIMERS.getOrDefault(uuid, 0) + 1;
                    // Example: a potassium item wet for 120 consecutive ticks reaches ticks = 120,
                    // equal to its fuse, and reacts on that same tick.
                    TIMERS.put(uuid, ticks);

                    int maxTicks = getFuseTicks(element);

                    // Визуальные эффекты в зависимости от прогресса
                    spawnWarningEffects(level, itemEntity, element, ticks, maxTicks);

                    // Проверяем, пора ли запускать реакцию
                    if (ticks >= maxTicks) {
                        // executeReaction discards the item first and the entry is removed
                        // afterwards, so a UUID that has reacted never keeps a count.
                        executeReaction(level, itemEntity, element);
                        TIMERS.remove(uuid);
                    }

                } else {
                    // Уменьшаем таймер, если больше не под дождем
                    if (TIMERS.containsKey(uuid)) {
                        int ticks = TIMERS.get(uuid);
                        // Drying runs twice as fast as soaking: 50 wet ticks take 25 dry ticks to
                        // clear. Rain returning before then resumes counting from the value left
                        // over.
                        ticks = Math.max(0, ticks - 2); // Быстрее высыхает

                        // Zero counts are removed rather than stored, so the map only holds items
                        // with real progress.
                        if (ticks == 0) {
                            TIMERS.remove(uuid);
                        } else {
                            TIMERS.put(uuid, ticks);
                        }
                    }
                }
            }
        }

        // Очистка старых таймеров каждые 5 секунд
        if (server.m_129921_() % 100 == 0) {
            // Runs after all levels are scanned. Entries for entities that vanished stay in the
            // map until the next such tick.
            cleanupTimers(server);
        }
    }

    /**
     * Визуальные и звуковые предупреждения перед реакцией
     */
    private static void spawnWarningEffects(ServerLevel level, ItemEntity itemEntity,
                                            ElementType element, int currentTicks, int maxTicks) {
        // Every warning output, sound included, happens only when the item's count is a multiple
        // of 10.
        if (currentTicks % 10 != 0) return; // Каждые 0.5 секунды

        double x = itemEntity.m_20185_();
        double y = itemEntity.m_20186_();
        double z = itemEntity.m_20189_();

        // Example: potassium at tick 90 gives 90/120 = 0.75, the middle stage. At tick 60, exactly
        // 0.5 still counts as early.
        float intensity = (float) currentTicks / maxTicks; // 0.0 -> 1.0

        ReactionType reactionType = getReactionType(element);

        // Ранняя стадия реакции
        if (intensity <= 0.5f) {
            // The particle count grows with intensity, up to 2 + (int)(0.5 * 4) = 4 at the top of
            // the early stage.
            level.m_8767_(ParticleTypes.f_123762_,
                    x, y + 0.3, z, 2 + (int)(intensity * 4), 0.1, 0.1, 0.1, 0.01);
        }

        // Средняя стадия - эффекты зависят от типа реакции
        if (intensity > 0.5f && intensity <= 0.8f) {
            level.m_8767_(ParticleTypes.f_123755_,
                    x, y + 0.3, z, 3, 0.15, 0.15, 0.15, 0.02);

            // This is an old-style switch, so the breaks matter. Without them FIZZ would fall
            // through into the EXPLOSION/FLASH particles as well.
            switch (reactionType) {
                case FIZZ:
                    level.m_8767_(ParticleTypes.f_123772_,
                            x, y + 0.4, z, 5, 0.2, 0.2, 0.2, 0.03);
                    break;
                case EXPLOSION, FLASH:
                    level.m_8767_(ParticleTypes.f_123744_,
                            x, y + 0.4, z, 2, 0.1, 0.1, 0.1, 0.02);
                    break;
                case FIRE:
                    level.m_8767_(ParticleTypes.f_123744_,
                            x, y + 0.4, z, 4, 0.15, 0.2, 0.15, 0.03);
                    break;
            }
        }

        // Интенсивные эффекты перед реакцией
        if (intensity > 0.8f) {
            switch (reactionType) {
                case EXPLOSION -> {
                    level.m_8767_(ParticleTypes.f_123744_,
                            x, y + 0.5, z, 6, 0.2, 0.2, 0.2, 0.04);
                    level.m_8767_(ParticleTypes.f_123756_,
                            x, y + 0.5, z, 2, 0.1, 0.1, 0.1, 0.02);
                }
                case FLASH -> {
                    level.m_8767_(ParticleTypes.f_123810_,
                            x, y + 0.5, z, 8, 0.3, 0.3, 0.3, 0.08);
                }
                case FIZZ -> {
                    level.m_8767_(ParticleTypes.f_123772_,
                            x, y + 0.5, z, 10, 0.3, 0.3, 0.3, 0.05);
                    level.m_8767_(ParticleTypes.f_123777_,
                            x, y + 0.5, z, 5, 0.2, 0.3, 0.2, 0.02);
                }
                case FIRE -> {
                    level.m_8767_(ParticleTypes.f_123744_,
                            x, y + 0.5, z, 8, 0.2, 0.3, 0.2, 0.05);
                    level.m_8767_(ParticleTypes.f_123777_,
                            x, y + 0.8, z, 6, 0.3, 0.4, 0.3, 0.03);
                }
            }
        }

        // Звуки учащаются по мере прогресса реакции
        int soundInterval;
        // The sound bands split differently from the particle stages: exactly 0.5 already falls in
        // the 20-tick band here. Since this method only proceeds every 10 ticks, interval 10 means
        // every call.
        if (intensity < 0.5f) soundInterval = 40;
        else if (intensity < 0.8f) soundInterval = 20;
        else soundInterval = 10;

        // Example: sodium at tick 40 has intensity 0.2 and interval 40, so it plays. At tick 50
        // the method proceeds but stays silent.
        if (currentTicks % soundInterval == 0) {
            // As intensity goes from 0 to 1, pitch rises from 1.5 to 2.5 and volume from 0.3 to
            // 1.0. The sound call adds 0.3 times f_46441_.m_188501_() to the pitch.
            float pitch = 1.5f + intensity;
            float volume = 0.3f + intensity * 0.7f;

            // Базовый звук шипения
            level.m_6263_(null, x, y, z,
                    SoundEvents.f_12031_, SoundSource.BLOCKS,
                    volume, pitch + level.f_46441_.m_188501_() * 0.3f);
        }
    }

    /**
     * Выполняет реакцию в зависимости от типа элемента
     */
    private static void executeReaction(ServerLevel level, ItemEntity itemEntity, ElementType element) {
        // The coordinates and block position are read before m_146870_ is called on the item, and
        // every effect below uses these saved values.
        double x = itemEntity.m_20185_();
        double y = itemEntity.m_20186_();
        double z = itemEntity.m_20189_();
        BlockPos pos = itemEntity.m_20183_();

        // Убираем предмет
        itemEntity.m_146870_();

        ReactionType reactionType = getReactionType(element);

        switch (reactionType) {
            case EXPLOSION -> {
                // === ВЗРЫВ ===
                float power = getExplosionPower(element);
                boolean fire = causesFire(element);

                // The block position is rebuilt from the exact coordinates and given to
                // ChainReactionHelper.saveNearbyReactiveItems before the explosion. detonateChain
                // is called only after the explosion and particles.
                BlockPos explosionPos = BlockPos.m_274561_(x, y, z);
                ChainReactionHelper.saveNearbyReactiveItems(level, explosionPos);

                // Power is 5.0 for potassium, 3.0 for sodium and 1.5 for lithium. Fire is on only
                // for sodium and potassium.
                level.m_255391_(null, x, y, z, power, fire, Level.ExplosionInteraction.TNT);

                // Example: potassium's 5.0 gives 20 + 25 = 45 particles with spread 1.5. Lithium's
                // 1.5 gives 20 + (int)7.5 = 27 with spread 0.45.
                int particleCount = 20 + (int)(power * 5);
                double spread = power * 0.3;
                level.m_8767_(ParticleTypes.f_123744_,
                        x, y + 0.5, z, particleCount, spread, spread, spread, 0.08);
                level.m_8767_(ParticleTypes.f_123755_,
                        x, y + 1.0, z, 15, 0.5, 0.5, 0.5, 0.04);

                // Only potassium gets this extra burst on top of the shared explosion particles.
                if (element == ElementType.POTASSIUM) {
                    level.m_8767_(ParticleTypes.f_123756_,
                            x, y + 1.0, z, 15, 0.8, 0.8, 0.8, 0.1);
                    level.m_8767_(ParticleTypes.f_123812_,
                            x, y + 0.5, z, 2, 0.3, 0.3, 0.3, 0.0);
                }

                // === ЦЕПНАЯ РЕАКЦИЯ ===
                ChainReactionHelper.detonateChain(level);
            }
            case FLASH -> {
                // === ВСПЫШКА МАГНИЯ ===

                level.m_8767_(ParticleTypes.f_123747_,
                        x, y + 1.0, z, 1, 0, 0, 0, 0);

                level.m_8767_(ParticleTypes.f_123810_,
                        x, y + 0.5, z, 50, 0.6, 0.6, 0.6, 0.15);

                // Небольшой взрыв (без огня)
                float power = getExplosionPower(element);
                // Magnesium's power is 1.0, and fire is forced off here whatever causesFire would
                // say.
                level.m_255391_(null, x, y, z, power, false, Level.ExplosionInteraction.TNT);

                // Ослепление ближайших существ
                AABB area = new AABB(
                        x - 10, y - 5, z - 10,
                        x + 10, y + 5, z + 10
                );

                // Every LivingEntity in the 20 by 10 by 20 box centred on the item, players
                // included, gets the effect for 100 ticks at amplifier 0. Nothing checks line of
                // sight.
                for (Entity nearby : level.m_45933_(null, area)) {
                    if (nearby instanceof LivingEntity living) {
                        living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                    }
                }

                // Громкие звуки
                level.m_5594_(null, pos, SoundEvents.f_11928_,
                        SoundSource.BLOCKS, 3.0f, 2.0f);

                level.m_5594_(null, pos, SoundEvents.f_11913_,
                        SoundSource.BLOCKS, 1.0f, 1.5f);
                level.m_8767_(ParticleTypes.f_123810_,
                        x, y + 1.0, z, 30, 1.0, 1.0, 1.0, 0.1);
                level.m_8767_(ParticleTypes.f_123744_,
                        x, y + 0.5, z, 15, 0.5, 0.5, 0.5, 0.06);
            }
            case FIZZ -> {
                // === ШИПЕНИЕ (КАЛЬЦИЙ) ===

                level.m_8767_(ParticleTypes.f_123772_,
                        x, y + 0.5, z, 30, 0.3, 0.3, 0.3, 0.07);

                level.m_8767_(ParticleTypes.f_123777_,
                        x, y + 1.0, z, 15, 0.2, 0.4, 0.2, 0.03);

                level.m_8767_(ParticleTypes.f_123796_,
                        x, y + 0.5, z, 10, 0.2, 0.2, 0.2, 0.02);

                level.m_5594_(null, pos, SoundEvents.f_11937_,
                        SoundSource.BLOCKS, 1.0f, 1.5f);

                level.m_5594_(null, pos, SoundEvents.f_12031_,
                        SoundSource.BLOCKS, 0.8f, 2.0f);
            }
            // Fire goes into the item's own block when its state passes m_60795_, otherwise into
            // the block above under the same test. If both fail, no central fire is placed.
            case FIRE -> {
                // === ГОРЕНИЕ (ФОСФОР) ===

                // Поджигаем место реакции или блок над ним
                if (level.m_8055_(pos).m_60795_()) {
                    level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
                } else if (level.m_8055_(pos.m_7494_()).m_60795_()) {
                    level.m_7731_(pos.m_7494_(), Blocks.f_50083_.m_49966_(), 3);
                }

                // Случайно добавляем огонь вокруг
                for (int dx = -1; dx <= 1; dx++) {
                    // Each of the eight neighbours at the item's height, centre skipped, gets fire
                    // with probability 0.3 if its state passes m_60795_. That averages 2.4 blocks
                    // when all eight qualify.
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dz == 0) continue;

                        BlockPos firePos = pos.m_7918_(dx, 0, dz);
                        if (level.m_8055_(firePos).m_60795_() &&
                                level.f_46441_.m_188501_() < 0.3f) {
                            level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
                        }
                    }
                }

                level.m_8767_(ParticleTypes.f_123744_,
                        x, y + 0.5, z, 30, 0.4, 0.5, 0.4, 0.08);

                level.m_8767_(ParticleTypes.f_123755_,
                        x, y + 1.0, z, 20, 0.4, 0.6, 0.4, 0.05);

                level.m_8767_(ParticleTypes.f_123777_,
                        x, y + 1.5, z, 25, 0.5, 0.8, 0.5, 0.04);

                level.m_8767_(ParticleTypes.f_123756_,
                        x, y + 0.5, z, 8, 0.3, 0.3, 0.3, 0.05);

                level.m_5594_(null, pos, SoundEvents.f_11942_,
                        SoundSource.BLOCKS, 1.0f, 1.0f);

                level.m_5594_(null, pos, SoundEvents.f_11936_,
                        SoundSource.BLOCKS, 1.0f, 1.0f);
            }
        }
    }

    /**
     * Очищает таймеры для удаленных предметов
     */
    private static void cleanupTimers(MinecraftServer server) {
        // Returning early skips the level lookups when nothing is tracked.
        if (TIMERS.isEmpty()) return;

        // Removal goes through the iterator, so entries can be dropped mid-walk without a
        // ConcurrentModificationException.
        Iterator<UUID> iterator = TIMERS.keySet().iterator();
        while (iterator.hasNext()) {
            UUID uuid = iterator.next();
            boolean found = false;

            // A UUID stays if m_8791_ finds it in any level, at one lookup per level per tracked
            // UUID. An entity that still exists but is dry keeps its entry until the drying branch
            // brings it to zero.
            for (ServerLevel level : server.m_129785_()) {
                Entity entity = level.m_8791_(uuid);
                if (entity != null) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                iterator.remove();
            }
        }
    }

    /**
     * Public check of the same three conditions used inline in onServerTick, except that it tests
     * only m_46471_ and not m_46470_. It neither reads nor changes TIMERS.
     */
    public static boolean isReallyExposedToRain(ServerLevel level, BlockPos pos) {
        // Дождь идёт?
        if (!level.m_46471_()) return false;

        // Позиция под открытым небом?
        if (!level.m_45527_(pos)) return false;

        // Проверяем, что дождь именно в позиции предмета
        return level.m_46758_(pos.m_7494_());
    }
}
