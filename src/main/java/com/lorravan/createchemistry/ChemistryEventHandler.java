/*
 * Holds two server-side tick handlers. One sets off water reactions for element items in or just
 * above water near players. The other hurts players who hold dangerous elements without the rubber
 * gloves item in their chest armour slot. The world handler finds candidates first and reacts
 * second, gathering nearby reactive items through ChainReactionHelper before each reaction and
 * detonating them after. Its methods are not static, so an instance is registered on the game
 * event bus.
 */
package com.lorravan.createchemistry;

import com.lorravan.createchemistry.content.elements.ElementItem;
import com.lorravan.createchemistry.content.elements.ElementType;
import com.lorravan.createchemistry.content.reactions.ReactionManager;
import com.lorravan.createchemistry.registry.CCItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChemistryEventHandler {

    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.isClientSide) return;

        if (!(event.level instanceof ServerLevel serverLevel)) return;
        if (serverLevel.getGameTime() % 10 != 0) return; // Проверяем каждые 10 тиков (0.5 сек)

        // Радиус поиска - 48 блоков вокруг каждого игрока
        for (Player player : serverLevel.players()) {
            BlockPos playerPos = player.blockPosition();
            // A cube 96 blocks wide centred on each player. Players near each other scan
            // overlapping areas, and the removal checks stop an item from reacting twice.
            AABB searchArea = new AABB(
                    playerPos.getX() - 48, playerPos.getY() - 48, playerPos.getZ() - 48,
                    playerPos.getX() + 48, playerPos.getY() + 48, playerPos.getZ() + 48
            );

            List<ItemEntity> toProcess = new ArrayList<>();
            List<ItemEntity> items = serverLevel.getEntitiesOfClass(ItemEntity.class, searchArea);

            for (ItemEntity itemEntity : items) {
                if (itemEntity.isRemoved()) continue;

                ItemStack stack = itemEntity.getItem();
                if (stack.isEmpty()) continue;
                if (!(stack.getItem() instanceof ElementItem elementItem)) continue;

                ElementType type = elementItem.getElementType();
                if (!type.isReactiveWithWater()) continue;

                // Both the item's block and the block below are checked, so an item sitting just
                // above water also counts.
                BlockPos pos = itemEntity.blockPosition();

                // Проверяем: в воде или над водой
                boolean inWater = serverLevel.getFluidState(pos).is(Fluids.WATER)
                        || serverLevel.getFluidState(pos).is(Fluids.FLOWING_WATER)
                        || serverLevel.getFluidState(pos.below()).is(Fluids.WATER)
                        || serverLevel.getFluidState(pos.below()).is(Fluids.FLOWING_WATER);

                if (inWater) {
                    toProcess.add(itemEntity);
                }
            }

            // Reactions run after the scan, so the entity list is not changed while it is being
            // walked. An item that an earlier reaction in this pass saved and discarded shows as
            // removed and is skipped.
            for (ItemEntity item : toProcess) {
                if (item.isRemoved()) continue;

                // The cast holds because the first pass only admitted stacks whose item is an
                // ElementItem.
                ElementItem elementItem = (ElementItem) item.getItem().getItem();
                ElementType type = elementItem.getElementType();
                BlockPos pos = item.blockPosition();
                double x = item.getX(), y = item.getY(), z = item.getZ();

                // The order matters: neighbours are gathered before the trigger item is discarded
                // and its reaction runs, and detonateChain then schedules the gathered items.
                ChainReactionHelper.saveNearbyReactiveItems(serverLevel, BlockPos.containing(x, y, z));
                item.discard();

                ReactionManager.triggerWaterReaction(serverLevel, pos, type);
                ChainReactionHelper.detonateChain(serverLevel);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event){
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.level().isClientSide) return;

        // Проверяем каждые 40 тиков (2 секунды)
        if (event.player.level().getGameTime() % 40 != 0) return;

        Player player = event.player;

        // Проверяем предметы в руках на опасность
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = player.getItemInHand(hand);

            if (held.getItem() instanceof ElementItem elementItem) {
                ElementType type = elementItem.getElementType();

                if (type.isDangerous()) {
                    // Index 2 of the armour list is the chest slot, and the gloves item is looked
                    // for there.
                    ItemStack chestplate = player.getInventory().getArmor(2); // Слот нагрудника
                    boolean hasGloves = chestplate.getItem() == CCItems.RUBBER_GLOVES.get();

                    // Each hand is checked on its own, so holding a dangerous element in each hand
                    // calls hurt twice in the same check.
                    if (!hasGloves) {
                        player.hurt(player.damageSources().magic(), 1.0f);
                        player.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 0));
                    }
                }
            }
        }
    }
}
