/*
 * Creates the mod's one network channel and registers ReactionPacket on it for server-to-client
 * use; init() must run before any ReactionPacket is sent.
 */
package com.lorravan.createchemistry.network;

import com.lorravan.createchemistry.network.packets.ReactionPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class CCNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates require the other side to report exactly "1", so a peer with a
     * different PROTOCOL_VERSION is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("createchemistry", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    /**
     * packetId++ gives ReactionPacket id 0, and both sides must register their packets in the same
     * order for the ids to match.
     */
    public static void init() {
        CHANNEL.registerMessage(
                packetId++,
                ReactionPacket.class,
                ReactionPacket::encode,
                ReactionPacket::decode,
                ReactionPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
