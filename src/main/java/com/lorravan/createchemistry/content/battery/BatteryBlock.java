/*
 * A placed battery whose block state holds a charge level from 0 to 4, while the size is fixed per
 * block instance. The size picks the shape and supplies the output and max energy shown on use.
 * The charge level drives the message colour, a text bar and the value from m_6378_; m_6376_
 * returns 0 on every side.
 */
package com.lorravan.createchemistry.content.battery;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A stationary block representation of a lithium battery.
 *
 * Redstone output is proportional to remaining charge.
 */
public class BatteryBlock extends Block {

    /**
     * Each value from 0 to 4 maps to one bar in getChargeBar and one output step in m_6378_.
     */
    public static final IntegerProperty CHARGE_LEVEL =
            IntegerProperty.m_61631_("charge_level", 0, 4);

    /**
     * Three centred boxes that grow by one unit per side and two in height from SMALL to LARGE;
     * the shape ignores state, so charge never changes it.
     */
    private static final VoxelShape SMALL_SHAPE = Block.m_49796_(4, 0, 4, 12, 10, 12);
    private static final VoxelShape MEDIUM_SHAPE = Block.m_49796_(3, 0, 3, 13, 12, 13);
    private static final VoxelShape LARGE_SHAPE = Block.m_49796_(2, 0, 2, 14, 14, 14);

    private final LithiumBatteryItem.BatterySize size;

    public BatteryBlock(BlockBehaviour.Properties properties, LithiumBatteryItem.BatterySize size) {
        super(properties);
        this.size = size;
        // New blocks start at the top charge level, 4.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(CHARGE_LEVEL, 4));
    }

    public LithiumBatteryItem.BatterySize getBatterySize() {
        return size;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(CHARGE_LEVEL);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos,
                              CollisionContext context) {
        // Covers all three sizes without a default, so adding a size constant makes this switch
        // fail to compile until it has a shape.
        return switch (size) {
            case SMALL -> SMALL_SHAPE;
            case MEDIUM -> MEDIUM_SHAPE;
            case LARGE -> LARGE_SHAPE;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        // The message is built only when f_46443_ is false; output and max energy come from the
        // size constants, not from any stored energy.
        if (!level.f_46443_) {
            int chargeLevel = state.m_61143_(CHARGE_LEVEL);
            int output = size.getOutputRate();
            int maxEnergy = size.getMaxEnergy();

            String chargeBar = getChargeBar(chargeLevel);
            // Levels 3 and 4 colour green, 2 yellow, and 0 and 1 red.
            ChatFormatting barColor = chargeLevel > 2 ? ChatFormatting.GREEN :
                    chargeLevel > 1 ? ChatFormatting.YELLOW : ChatFormatting.RED;

            player.m_5661_(
                    Component.m_237110_(
                            "message.createchemistry.battery_block.info",
                            size.name(),
                            chargeBar,
                            output,
                            maxEnergy
                    ).m_130940_(barColor),
                    true
            );
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * One # per charge step, padded to four characters; a value outside 0 to 4 shows question
     * marks instead of throwing.
     */
    private String getChargeBar(int level) {
        return switch (level) {
            case 0 -> "[    ]";
            case 1 -> "[#   ]";
            case 2 -> "[##  ]";
            case 3 -> "[### ]";
            case 4 -> "[####]";
            default -> "[????]";
        };
    }

    @Override
    public boolean m_7899_(BlockState state) { return true; }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos,
                       Direction direction) {
        // Levels 1 to 3 step by 4 (4, 8, 12), but level 4 gives 15 rather than 16; any
        // out-of-range value gives 0.
        int charge = state.m_61143_(CHARGE_LEVEL);
        return switch (charge) {
            case 0 -> 0;
            case 1 -> 4;
            case 2 -> 8;
            case 3 -> 12;
            case 4 -> 15;
            default -> 0;
        };
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos,
                       Direction direction) {
        return 0;
    }
}
