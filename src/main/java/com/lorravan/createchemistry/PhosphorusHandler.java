/*
 * Makes dropped phosphorus element items ignite on the server. On the END phase of a level tick,
 * once every CHECK_INTERVAL ticks of level time, it scans a cube around each player for item
 * entities holding an ElementItem of type PHOSPHORUS. Each item that passes the age, water and
 * random checks goes to igniteAt, which places a block, spawns particles and sounds, then removes
 * the entity. No state is kept between ticks besides the constants.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.content.elements.ElementType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "createchemistry")
public class PhosphorusHandler {

    /**
     * Compared against the item entity's age counter, in ticks; at 20 ticks per second, 60 ticks
     * is the three seconds the comment gives.
     */
    private static final int IGNITION_AGE_TICKS = 60;   // минимальный возраст предмета (~3 секунды)
    /**
     * Drawn once per eligible item per check, so an old dry item has a 0.4 chance each second; the
     * chance it lasts three checks is 0.6^3 = 0.216.
     */
    private static final float IGNITION_CHANCE = 0.4f;  // 40% шанс за проверку
    private static final int CHECK_INTERVAL = 20;       // проверка раз в секунду
    /**
     * Half-width of the search cube, so each player's box spans 128 blocks per axis; boxes of
     * nearby players overlap, and an item inside both can be tested once per player in the same
     * tick.
     */
    private static final int SEARCH_RADIUS = 64;         // искать предметы в радиусе 64 блоков от игрока

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.f_46443_) return;
        if (!(event.level instanceof ServerLevel level)) return;
        // Throttles the scan by level time: at time 1240 it runs, while times 1241 through 1259
        // return here.
        if (level.m_46467_() % CHECK_INTERVAL != 0) return;

        // Проходим по предметам вокруг каждого игрока
        for (Player player : level.m_6907_()) {
            AABB area = new AABB(
                    player.m_20185_() - SEARCH_RADIUS, player.m_20186_() - SEARCH_RADIUS, player.m_20189_() - SEARCH_RADIUS,
                    player.m_20185_() + SEARCH_RADIUS, player.m_20186_() + SEARCH_RADIUS, player.m_20189_() + SEARCH_RADIUS
            );

            for (ItemEntity itemEntity : level.m_45976_(ItemEntity.class, area)) {
                if (itemEntity.m_213877_()) continue;
                ItemStack stack = itemEntity.m_32055_();
                // Empty stacks and non-ElementItem stacks are skipped before getElementType is
                // reached, so other drops never hit the type check.
                if (stack.m_41619_() || !(stack.m_41720_() instanceof ElementItem elementItem)) continue;
                if (elementItem.getElementType() != ElementType.PHOSPHORUS) continue;

                // Воспламеняется только достаточно старый предмет вне воды
                if (itemEntity.m_32059_() >= IGNITION_AGE_TICKS && !itemEntity.m_20070_()
                        && level.f_46441_.m_188501_() < IGNITION_CHANCE) {
                    // igniteAt removes the entity, so each item entity ignites at most once.
                    igniteAt(level, itemEntity);
                }
            }
        }
    }

    /**
     * If the first state check passes, the block goes at the entity's own block position;
     * otherwise it goes one block higher, and otherwise nowhere. In every case the particles and
     * sounds still play and the entity is removed last. Particles use the exact entity
     * coordinates, while sounds use the block position.
     */
    private static void igniteAt(ServerLevel level, ItemEntity itemEntity) {
        BlockPos pos = itemEntity.m_20183_();
        double x = itemEntity.m_20185_();
        double y = itemEntity.m_20186_();
        double z = itemEntity.m_20189_();

        // Ставим огонь на месте предмета или над ним, если там воздух
        if (level.m_8055_(pos).m_60795_()) {
            level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
        } else if (level.m_8055_(pos.m_7494_()).m_60795_()) {
            level.m_7731_(pos.m_7494_(), Blocks.f_50083_.m_49966_(), 3);
        }

        // Всплеск частиц
        level.m_8767_(ParticleTypes.f_123744_, x, y + 0.3, z, 25, 0.3, 0.4, 0.3, 0.08);
        level.m_8767_(ParticleTypes.f_123755_, x, y + 0.5, z, 15, 0.3, 0.5, 0.3, 0.05);
        level.m_8767_(ParticleTypes.f_123777_, x, y + 0.8, z, 20, 0.4, 0.6, 0.4, 0.04);
        level.m_8767_(ParticleTypes.f_123747_, x, y + 0.5, z, 1, 0.0, 0.0, 0.0, 0.0);

        // Звуки
        level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0f, 1.5f);
        level.m_5594_(null, pos, SoundEvents.f_11936_, SoundSource.BLOCKS, 0.8f, 1.2f);

        // Уничтожаем предмет-элемент
        itemEntity.m_146870_();
    }
}
