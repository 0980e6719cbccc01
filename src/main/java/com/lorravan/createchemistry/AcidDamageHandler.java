/*
 * Once a second on the server, damages every living entity whose block holds one of the mod's two
 * corrosive fluids, and adds status effects. The handler is static, and its annotation registers
 * it on the game event bus, so no other code calls it.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.registry.CCFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CreateChemistry.MODID)
public class AcidDamageHandler {

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.isClientSide) return;

        Level level = event.level;
        // Game time rises by one per tick, so this runs every 20 ticks. The effects below last
        // longer than that, so an entity that stays in the fluid keeps having them refreshed.
        if (level.getGameTime() % 20 != 0) return;

        for (Entity entity : level.getEntities(null,
                level.getWorldBorder().getCollisionShape().bounds())) {
            if (!(entity instanceof LivingEntity living)) continue;

            BlockPos pos = living.blockPosition();
            // Only the fluid in the block that holds the entity's position counts.
            FluidState fluidState = level.getFluidState(pos);

            boolean inSulfuric =
                fluidState.is(CCFluids.SULFURIC_ACID_SOURCE.get()) ||
                fluidState.is(CCFluids.SULFURIC_ACID_FLOWING.get());

            if (inSulfuric) {
                living.hurt(living.damageSources().magic(), 4.0f);
                // Amplifier 1 gives Wither II for 100 ticks; the slowness amplifier 2 gives level
                // III for 60 ticks.
                living.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 1));
                living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 2));
            }

            boolean inH2O2 =
                fluidState.is(CCFluids.HYDROGEN_PEROXIDE_SOURCE.get()) ||
                fluidState.is(CCFluids.HYDROGEN_PEROXIDE_FLOWING.get());

            if (inH2O2) {
                living.hurt(living.damageSources().magic(), 1.0f);
                living.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0));
            }
        }
    }
}
