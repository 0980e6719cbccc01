/*
 * Tracks two kinds of radiation on the server. Per player, an exposure counter keyed by UUID rises
 * by one each END-phase player tick while a hand or inventory slot holds a radioactive ElementItem
 * and armour slot 2 lacks RUBBER_GLOVES. The counter adds stronger effects at 2000 and 4000 and
 * damage from 6000; otherwise it falls by two per tick. Per dimension, addRadiationZone records
 * positions with a start time, and every 20 ticks the level tick hurts living entities near each
 * zone, weaker with age and distance, and drops zones older than RADIATION_DURATION. Both maps are
 * static HashMaps shared by all players and levels.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.registry.CCItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "createchemistry")
public class RadiationHandler {

    /**
     * Only players who have had exposure appear here; getExposure reports 0 for absent ids, and
     * logout removes the entry, so a returning player starts from zero.
     */
    private static final Map<UUID, Integer> EXPOSURE_TIMERS = new HashMap<>();
    /**
     * At one increment per tick, 6000 ticks is five minutes of unbroken carrying at 20 ticks per
     * second.
     */
    public static final int DAMAGE_THRESHOLD = 6000;

    public static int getExposure(UUID playerId) {
        return EXPOSURE_TIMERS.getOrDefault(playerId, 0);
    }


    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        EXPOSURE_TIMERS.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;

        // Проверяем, несёт ли игрок радиоактивный элемент в руках или в инвентаре
        boolean holdingRadioactive = false;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = player.m_21120_(hand);
            if (held.m_41720_() instanceof ElementItem ei && ei.getElementType().isRadioactive()) {
                holdingRadioactive = true;
                break;
            }
        }
        // The inventory is scanned only when neither hand matched.
        if (!holdingRadioactive) {
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (stack.m_41720_() instanceof ElementItem ei && ei.getElementType().isRadioactive()) {
                    holdingRadioactive = true;
                    break;
                }
            }
        }

        // Slot index 2 is the one the comment calls the chestplate, so RUBBER_GLOVES protect only
        // when worn there.
        ItemStack chestplate = player.m_150109_().m_36052_(2); // нагрудник
        boolean hasGloves = chestplate.m_41720_() == CCItems.RUBBER_GLOVES.get();
        UUID id = player.m_20148_();

        if (holdingRadioactive && !hasGloves) {
            int exposure = EXPOSURE_TIMERS.getOrDefault(id, 0) + 1;
            EXPOSURE_TIMERS.put(id, exposure);

            // The tiers overlap: at 6000, which 200, 100 and 40 all divide, all three blocks fire
            // in the same tick. Between 2000 and 3999 the 100-tick effect is reapplied only every
            // 200 ticks.
            if (exposure >= 2000 && exposure % 200 == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
            }
            if (exposure >= 4000 && exposure % 100 == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0));
            }
            // From 6000 on, 4 damage lands every 40 ticks, that is every two seconds, along with
            // three effects.
            if (exposure >= DAMAGE_THRESHOLD && exposure % 40 == 0) {
                player.m_6469_(player.m_269291_().m_269425_(), 4.0f);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 2));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 300, 2));
            }
        } else {
            // Медленный спад экспозиции когда радиоактивный предмет убран или перчатки надеты
            int exposure = EXPOSURE_TIMERS.getOrDefault(id, 0);
            if (exposure > 0) {
                // Decay of two per tick undoes build-up twice as fast, so 6000 falls to 0 in 3000
                // ticks; the entry stays in the map at 0.
                EXPOSURE_TIMERS.put(id, Math.max(0, exposure - 2));
            }
        }
    }

    // ==================== РАДИАЦИОННЫЕ ЗОНЫ НА БЛОКАХ ====================

    /** Dimension → BlockPos → время создания (game time) */
    private static final Map<ResourceKey<Level>, Map<BlockPos, Long>> RADIATION_ZONES = new HashMap<>();

    /**
     * At 20 ticks per second this is 30 minutes; a zone is dropped once elapsed exceeds it.
     */
    private static final int RADIATION_DURATION = 36000; // 30 минут в тиках
    /**
     * Sets both the box half-width and the spherical cut-off, since squared distance is checked
     * against 15*15 = 225.
     */
    private static final int RADIATION_RADIUS = 15;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.f_46443_) return;
        if (!(event.level instanceof ServerLevel level)) return;

        if (level.m_46467_() % 20 != 0) return; // раз в секунду

        long currentTime = level.m_46467_();

        // removeIf both expires and processes zones: true drops a zone, and false keeps it after
        // its effects run. computeIfAbsent gives a dimension an empty map on its first tick.
        RADIATION_ZONES.computeIfAbsent(level.m_46472_(), k -> new HashMap<>()).entrySet().removeIf(entry -> {
            long elapsed = currentTime - entry.getValue();
            if (elapsed > RADIATION_DURATION) return true; // зона закончилась

            BlockPos center = entry.getKey();

            // Сила радиации уменьшается со временем
            float damageMultiplier = 1.0f - (float) elapsed / RADIATION_DURATION;
            float damage = 3.0f * damageMultiplier;
            if (damage < 0.5f) return false; // слишком слабо, не трогаем

            // Наносим урон и эффекты всем существам рядом
            AABB area = new AABB(
                    center.m_123341_() - RADIATION_RADIUS, center.m_123342_() - RADIATION_RADIUS, center.m_123343_() - RADIATION_RADIUS,
                    center.m_123341_() + RADIATION_RADIUS, center.m_123342_() + RADIATION_RADIUS, center.m_123343_() + RADIATION_RADIUS
            );

            for (LivingEntity entity : level.m_45976_(LivingEntity.class, area)) {
                double dist = entity.m_20183_().m_123331_(center);
                if (dist > RADIATION_RADIUS * RADIATION_RADIUS) continue;

                // Чем ближе — тем сильнее
                float distFactor = 1.0f - (float) (Math.sqrt(dist) / RADIATION_RADIUS);
                float finalDamage = damage * distFactor;

                if (finalDamage > 0.5f) {
                    entity.m_6469_(entity.m_269291_().m_269425_(), finalDamage);
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
                    // This extra effect applies only in the first half of a zone's life, while
                    // elapsed is under 18000.
                    if (damageMultiplier > 0.5f) {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 0));
                    }
                }
            }

            // Визуальный эффект — случайные частицы над блоком
            if (level.m_46467_() % 40 == 0) {
                level.m_8767_(ParticleTypes.f_123763_,
                        center.m_123341_() + 0.5, center.m_123342_() + 1, center.m_123343_() + 0.5,
                        10, 7.5, 3.0, 7.5, 0.01);
            }

            return false;
        });
    }

    public static void addRadiationZone(Level level, BlockPos pos, long gameTime) {
        // Storing the same position again in the same dimension replaces its start time,
        // restarting that zone instead of adding a second one.
        RADIATION_ZONES.computeIfAbsent(level.m_46472_(), k -> new HashMap<>()).put(pos.m_7949_(), gameTime);
    }

    /** Счётчик зон в радиусе */
    public static int countNearbyZones(Level level, BlockPos pos, int radius) {
        int count = 0;
        // The radius is widened to long before squaring, so large radii do not overflow int. An
        // unknown dimension counts 0, and expired zones still count until the next level tick
        // removes them.
        for (BlockPos zonePos : RADIATION_ZONES.getOrDefault(level.m_46472_(), Map.of()).keySet()) {
            if (zonePos.m_123331_(pos) <= (long) radius * radius) count++;
        }
        return count;
    }
}
