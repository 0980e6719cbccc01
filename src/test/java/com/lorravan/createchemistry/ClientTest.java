/*
 * Client-side tests that read what the client classes recorded: drawn text, drawn block states,
 * spawned particles. They drive the chemistry tablet screen through clicks and key presses, render
 * entity and block entity renderers into a recording dispatcher, tick the gas particle, round-trip
 * the reaction packet, and check translations from the lang file. The Minecraft singleton is
 * shared across tests, so each test sets the screen or client level it relies on.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.client.particle.GasParticle;
import com.lorravan.createchemistry.client.screen.ChemistryTabletScreen;
import com.lorravan.createchemistry.content.dynamite.DynamiteEntity;
import com.lorravan.createchemistry.content.dynamite.DynamiteType;
import com.lorravan.createchemistry.content.reactions.ReactionResult;
import com.lorravan.createchemistry.content.weapons.UraniumArrowEntity;
import com.lorravan.createchemistry.network.packets.ReactionPacket;
import com.lorravan.createchemistry.registry.CCBlockEntities;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCEntities;
import com.lorravan.createchemistry.registry.CCItems;
import com.lorravan.createchemistry.registry.CCParticles;
import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.locale.Language;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Jobs 31 to 34: the tablet screen, renderers and gas particle, the reaction packet, the lang file. */
class ClientTest {
    /**
     * A fresh TestWorld for each test instance; its level is the server-side level, used where no
     * screen should open.
     */
    private final TestWorld world = new TestWorld();
    /**
     * The singleton is shared by all tests, so its screen and client level fields carry over
     * unless a test resets them.
     */
    private final Minecraft minecraft = Minecraft.getInstance();

    private ChemistryTabletScreen openTablet() {
        // The tablet's use reads the level it is given, so a new client level is installed and
        // then passed in, which sends the tablet into its client branch.
        minecraft.f_91073_ = new ClientLevel();
        Player player = new Player(minecraft.f_91073_);
        ItemStack tablet = new ItemStack(CCItems.CHEMISTRY_TABLET.get());
        world.hold(player, tablet);
        tablet.getItem().m_7203_(minecraft.f_91073_, player, InteractionHand.MAIN_HAND);
        // The cast fails if use did not open a ChemistryTabletScreen.
        return (ChemistryTabletScreen) minecraft.screen;
    }

    private static List<String> render(ChemistryTabletScreen screen) {
        // A fresh GuiGraphics on each call, so the list holds only this frame's text, in draw
        // order.
        GuiGraphics g = new GuiGraphics();
        screen.render(g, 0, 0, 0);
        return g.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void tabletOpensAPagedGuideOnTheClientOnly() {
        // Clears any screen left by an earlier test, so the null check below proves that the
        // server-side use opened nothing.
        minecraft.m_91152_(null);
        Player onServer = world.player(0, 64, 0);
        ItemStack tablet = new ItemStack(CCItems.CHEMISTRY_TABLET.get());
        world.hold(onServer, tablet);
        tablet.getItem().m_7203_(world.level, onServer, InteractionHand.MAIN_HAND);
        assertNull(minecraft.screen);

        ChemistryTabletScreen screen = openTablet();
        assertFalse(screen.isPauseScreen());
        List<String> first = render(screen);
        assertEquals("Obtaining Elements", first.get(0));
        assertEquals("Electrolyzer (needs redstone):", first.get(1));
        assertTrue(first.contains("1 / 13"));
        // Widget 0 is the previous button and widget 1 the next button.
        Button prev = screen.getWidgets().get(0);
        Button next = screen.getWidgets().get(1);
        assertFalse(prev.active);
        // On the first page the previous button is inactive and does not consume a click.
        assertFalse(prev.mouseClicked(prev.x + 1, prev.y + 1, 0));

        // Three next clicks move from page 1 to page 4, and each click is reported as handled.
        for (int i = 0; i < 3; i++) {
            assertTrue(screen.mouseClicked(next.x + 1, next.y + 1, 0));
            render(screen);
        }
        List<String> water = render(screen);               // 11 lines, two of them spacers
        assertEquals("Reactions with Water", water.get(0));
        assertTrue(water.contains("4 / 13"));
        // Pins the number of strings drawn on that page to exactly 13, so adding or removing a
        // line there breaks this assert.
        assertEquals(1 + 9 + 1 + 2, water.size());

        // Key 263 steps back one page, from 4 to 3, and reports the press as handled.
        assertTrue(screen.keyPressed(263, 0, 0));
        assertTrue(render(screen).contains("3 / 13"));
        // Ten presses of key 262 from page 3 land exactly on page 13.
        for (int i = 0; i < 10; i++) screen.keyPressed(262, 0, 0);
        List<String> last = render(screen);
        assertTrue(last.contains("13 / 13"));
        // On the last page next is inactive, and one more press of 262 is reported as not handled.
        assertFalse(next.active);
        assertFalse(screen.keyPressed(262, 0, 0));

        // Key 256 closes the tablet and leaves no screen.
        assertTrue(screen.keyPressed(256, 0, 0));
        assertNull(minecraft.screen);
    }

    @Test
    void everyTabletLineResolvesFromTheLangFile() {
        ChemistryTabletScreen screen = openTablet();
        // Walks all 13 pages; a line still containing createchemistry. is a key with no
        // translation, since a missing key renders as itself, as the last assert of this test
        // shows.
        for (int page = 0; page < 13; page++) {
            for (String text : render(screen)) assertFalse(text.contains("createchemistry."), text);
            screen.keyPressed(262, 0, 0);
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (!id.getNamespace().equals(CreateChemistry.MODID)) continue;
            // For example the id createchemistry:foo passes only if item.createchemistry.foo or
            // block.createchemistry.foo exists in the lang file.
            assertTrue(Language.getInstance().has("item." + id.toString().replace(':', '.'))
                    || Language.getInstance().has("block." + id.toString().replace(':', '.')), id.toString());
        }
        // Worked example: the info line with 1, 2 and 3, a separator, then the network line with 4
        // must join into exactly this one string.
        assertEquals("Energy: 1 / 2 (3%) | Network of 4 banks",
                Component.m_237110_("message.createchemistry.energy_bank.info", 1, 2, "3")
                        .m_7220_(Component.m_237113_(" | "))
                        .m_7220_(Component.m_237110_("message.createchemistry.energy_bank.network", 4)).getString());
        assertEquals("no.such.key", Component.m_237115_("no.such.key").getString());
    }

    @Test
    void dynamiteRendererDrawsItsBlockAndSwellsAtTheEnd() {
        BlockRenderDispatcher dispatcher = new BlockRenderDispatcher();
        @SuppressWarnings("unchecked")
        var renderer = EntityRenderers.getProvider(CCEntities.DYNAMITE.get()).create(new EntityRendererProvider.Context(dispatcher));
        DynamiteEntity dynamite = new DynamiteEntity(world.level, 0, 64, 0, null, DynamiteType.CALCIUM);
        PoseStack pose = new PoseStack();

        // First render at the spawn fuse, then at fuse 1; the pose depth being 1 afterwards shows
        // each render pops every pose it pushes.
        renderer.m_7392_(dynamite, 0, 0, pose, null, 0);
        dynamite.setFuse(1);
        renderer.m_7392_(dynamite, 0, 0, pose, null, 0);
        assertEquals(1, pose.depth());
        // The renderer draws the block state of the dynamite's type, here CALCIUM_DYNAMITE, and on
        // the first draw the scale stays 1.
        assertSame(CCBlocks.CALCIUM_DYNAMITE.get().defaultBlockState(), dispatcher.drawn.get(0).state());
        assertEquals(1.0f, dispatcher.drawn.get(0).pose().getScale(new Vector3f()).x, 1e-5);
        float blink = (float) Math.pow(1 - 2 / 10f, 4);
        // Worked number: 0.8 to the fourth power is 0.4096, so the expected scale at fuse 1 is 1 +
        // 0.4096 * 0.3 = 1.12288.
        assertEquals(1 + blink * 0.3f, dispatcher.drawn.get(1).pose().getScale(new Vector3f()).x, 1e-5);
        assertEquals(InventoryMenu.f_39692_, renderer.m_5478_(dynamite));

        @SuppressWarnings("unchecked")
        var arrows = EntityRenderers.getProvider(CCEntities.URANIUM_ARROW.get()).create(new EntityRendererProvider.Context(dispatcher));
        // The uranium arrow uses the vanilla arrow texture.
        assertEquals(new ResourceLocation("minecraft", "textures/entity/projectiles/arrow.png"),
                arrows.m_5478_(new UraniumArrowEntity(CCEntities.URANIUM_ARROW.get(), world.level)));

        // Called with null arguments, the mixer and electrolyzer renderers must not throw; depth 1
        // and still two drawn blocks afterwards show they left the pose balanced and drew nothing.
        BlockEntityRenderers.getProvider(CCBlockEntities.CHEMICAL_MIXER.get()).create(null).m_6922_(null, 0, pose, null, 0, 0);
        BlockEntityRenderers.getProvider(CCBlockEntities.ELECTROLYZER.get()).create(null).m_6922_(null, 0, pose, null, 0, 0);
        assertEquals(1, pose.depth());
        assertEquals(2, dispatcher.drawn.size());
    }

    @Test
    void gasParticleFadesUntilRemoved() {
        @SuppressWarnings("unchecked")
        var provider = (ParticleProvider<SimpleParticleType>) Minecraft.m_91087_().f_91061_.providers.get(CCParticles.GAS.get());
        Particle particle = provider.m_6966_(CCParticles.GAS.get(), new ClientLevel(), 0, 64, 0, 0, 0, 0);
        assertEquals("createchemistry:gas", ((GasParticle) particle).getSprite().toString());
        // Alpha starts at 0.4, and one tick lowers it by 0.005 to 0.395.
        assertEquals(0.4f, particle.getAlpha(), 1e-6);
        particle.m_5989_();
        assertEquals(0.395f, particle.getAlpha(), 1e-6);
        // The 100-tick cap makes a particle that never dies fail the assert instead of looping
        // forever.
        for (int i = 0; i < 100 && particle.isAlive(); i++) particle.m_5989_();
        assertFalse(particle.isAlive());
    }

    @Test
    void reactionPacketRoundTripsAndSpawnsItsParticles() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // The y of -7 checks that negative coordinates survive encoding.
        ReactionPacket.encode(new ReactionPacket(new BlockPos(3, -7, 12), ReactionResult.GAS_RELEASE), buf);
        ReactionPacket decoded = ReactionPacket.decode(buf);
        // Decoding must consume every byte that was encoded.
        assertEquals(0, buf.readableBytes());
        FriendlyByteBuf again = new FriendlyByteBuf(Unpooled.buffer());
        ReactionPacket.encode(decoded, again);
        // Re-encoding the decoded packet gives the position followed by the result's ordinal as an
        // int, the order in which they are written.
        assertEquals(new BlockPos(3, -7, 12), again.m_130135_());
        assertEquals(ReactionResult.GAS_RELEASE.ordinal(), again.readInt());

        ClientLevel level = new ClientLevel();
        minecraft.f_91073_ = level;
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler marks the packet as handled, and GAS_RELEASE alone spawns 20 particles of
        // one type.
        ReactionPacket.handle(decoded, () -> context);
        assertTrue(context.getPacketHandled());
        assertEquals(20, level.particleCount(ParticleTypes.f_123763_));
        ReactionPacket.handle(new ReactionPacket(BlockPos.ZERO, ReactionResult.EXPLOSION), () -> context);
        ReactionPacket.handle(new ReactionPacket(BlockPos.ZERO, ReactionResult.ELEPHANT_TOOTHPASTE), () -> context);
        ReactionPacket.handle(new ReactionPacket(BlockPos.ZERO, ReactionResult.FIRE), () -> context);
        // Explosion, toothpaste and fire add 30 and 60 particles of two other types; 20 + 30 + 60
        // = 110 is the whole list, so no other particles were spawned.
        assertEquals(30, level.particleCount(ParticleTypes.f_123744_));
        assertEquals(60, level.particleCount(ParticleTypes.f_123777_));
        assertEquals(110, level.particles.size());

        minecraft.f_91073_ = null;                        // no client level: the packet is dropped
        ReactionPacket.handle(new ReactionPacket(BlockPos.ZERO, ReactionResult.EXPLOSION), () -> context);
        // The earlier level still holds 110, so the dropped packet added nothing to it.
        assertEquals(110, level.particles.size());
    }
}
