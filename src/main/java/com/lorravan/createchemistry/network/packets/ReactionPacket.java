/*
 * Sends a block position and a ReactionResult from server to client, where it becomes a burst of
 * particles at that block. encode writes the position and then the result's ordinal as an int, and
 * decode reads them back in that same order. handle queues handleClient, which picks a particle
 * pattern by result.
 */
package com.lorravan.createchemistry.network.packets;

import com.lorravan.createchemistry.content.reactions.ReactionResult;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ReactionPacket {
    private final BlockPos pos;
    /**
     * Holds the enum ordinal, so server and client must share ReactionResult's constant order. An
     * int outside 0..values().length-1 throws when handleClient indexes values().
     */
    private final int reactionType;

    public ReactionPacket(BlockPos pos, ReactionResult result) {
        this.pos = pos;
        this.reactionType = result.ordinal();
    }

    public ReactionPacket(BlockPos pos, int reactionType) {
        this.pos = pos;
        this.reactionType = reactionType;
    }

    public static void encode(ReactionPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeInt(msg.reactionType);
    }

    public static ReactionPacket decode(FriendlyByteBuf buf) {
        return new ReactionPacket(buf.m_130135_(), buf.readInt());
    }

    public static void handle(ReactionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the lambda onto the main thread. DistExecutor runs handleClient only
        // on the client dist, so Minecraft and ClientLevel are not loaded on a dedicated server.
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleClient(msg));
        });
        ctx.get().setPacketHandled(true);
    }

    private static void handleClient(ReactionPacket msg) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no client level there is nowhere to draw, so the message is dropped.
        if (level == null) return;

        ReactionResult result = ReactionResult.values()[msg.reactionType];
        BlockPos pos = msg.pos;

        switch (result) {
            // At block (10, 64, -3) the base point is (10.5, 64.5, -2.5). x and z each add a
            // random value times 0.5, and y adds one unscaled.
            case EXPLOSION -> {
                for (int i = 0; i < 30; i++) {
                    level.m_7106_(ParticleTypes.f_123744_,
                            pos.m_123341_() + 0.5 + level.f_46441_.m_188583_() * 0.5,
                            pos.m_123342_() + 0.5 + level.f_46441_.m_188501_(),
                            pos.m_123343_() + 0.5 + level.f_46441_.m_188583_() * 0.5,
                            0, 0.05, 0);
                }
            }
            // y is based on the block's bottom rather than its centre and adds a random value
            // times 5, while x and z scale their randoms by only 0.3.
            case ELEPHANT_TOOTHPASTE -> {
                for (int i = 0; i < 60; i++) {
                    level.m_7106_(ParticleTypes.f_123777_,
                            pos.m_123341_() + 0.5 + level.f_46441_.m_188583_() * 0.3,
                            pos.m_123342_() + level.f_46441_.m_188501_() * 5,
                            pos.m_123343_() + 0.5 + level.f_46441_.m_188583_() * 0.3,
                            0, 0.05, 0);
                }
            }
            // Starts from pos y + 1 with unscaled x and z randoms and 0.02 as the middle trailing
            // argument. Results without a case here draw nothing.
            case GAS_RELEASE -> {
                for (int i = 0; i < 20; i++) {
                    level.m_7106_(ParticleTypes.f_123763_,
                            pos.m_123341_() + 0.5 + level.f_46441_.m_188583_(),
                            pos.m_123342_() + 1 + level.f_46441_.m_188501_(),
                            pos.m_123343_() + 0.5 + level.f_46441_.m_188583_(),
                            0, 0.02, 0);
                }
            }
        }
    }
}
