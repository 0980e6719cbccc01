/*
 * Loads the mod once through the shared TestWorld.MOD and checks what that load leaves behind. The
 * first test counts the mod's entries in each registry and resolves every RegistryObject held in
 * the public fields of the registry holder classes. It then checks the network channel, the
 * renderer providers and the JEI plugin. The second test builds the creative tab's contents and
 * pins its title, icon, size, uniqueness and the order of selected entries.
 */
package com.lorravan.createchemistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorravan.createchemistry.client.render.FoamEntityRenderer;
import com.lorravan.createchemistry.network.CCNetwork;
import com.lorravan.createchemistry.network.packets.ReactionPacket;
import com.lorravan.createchemistry.registry.CCBlockEntities;
import com.lorravan.createchemistry.registry.CCBlocks;
import com.lorravan.createchemistry.registry.CCCreativeTab;
import com.lorravan.createchemistry.registry.CCEntities;
import com.lorravan.createchemistry.registry.CCFluids;
import com.lorravan.createchemistry.registry.CCItems;
import com.lorravan.createchemistry.registry.CCParticles;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

/** Jobs 1 and 2: the loader loads the mod, and its creative tab. */
class StartTest {
    /**
     * Reads the static loader from TestWorld, so the mod is loaded once when TestWorld is
     * initialised and is not loaded again for each test class.
     */
    private static final ModLoader MOD = TestWorld.MOD;

    /**
     * Counts only the registry keys in the mod's namespace and ignores entries from other
     * namespaces. For example, keys minecraft:stone and createchemistry:sodium give 1.
     */
    private static long ours(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.getNamespace().equals(CreateChemistry.MODID)).count();
    }

    @Test
    void modLoadsWithEveryRegistrySetupAndRenderer() throws Exception {
        assertEquals(CreateChemistry.MODID, MOD.modId);
        assertEquals(CreateChemistry.class, MOD.modInstance.getClass());
        // Expects 57 items, the same number as the creative tab entries checked in the second
        // test.
        assertEquals(57, ours(ForgeRegistries.ITEMS));
        assertEquals(19, ours(ForgeRegistries.BLOCKS));
        // Fluid types and f_279569_ are reached through IForgeRegistry.of on a registry key rather
        // than through a ForgeRegistries constant.
        assertEquals(3, ours(IForgeRegistry.of(ForgeRegistries.Keys.FLUID_TYPES)));
        assertEquals(6, ours(ForgeRegistries.FLUIDS));
        assertEquals(6, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(4, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(1, ours(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(1, ours(IForgeRegistry.of(Registries.f_279569_)));

        // field.get(null) reads static fields. A public instance field in one of these holders
        // would make it throw, and fields holding anything other than a RegistryObject are
        // skipped. The field name is passed as the message, so a failure names the unresolved
        // entry.
        for (Class<?> holder : List.of(CCItems.class, CCBlocks.class, CCFluids.class, CCBlockEntities.class, CCEntities.class, CCParticles.class, CCCreativeTab.class)) {
            for (Field field : holder.getFields()) {
                if (field.get(null) instanceof RegistryObject<?> object) {
                    assertNotNull(object.get(), field.getName());
                    assertEquals(CreateChemistry.MODID, object.getId().getNamespace());
                }
            }
        }

        // Common setup: the channel and its one packet.
        assertEquals(new ResourceLocation("createchemistry", "main"), CCNetwork.CHANNEL.getName());
        // Exactly one message is registered, at index 0, and its type is ReactionPacket.
        assertEquals(1, CCNetwork.CHANNEL.getMessages().size());
        assertEquals(0, CCNetwork.CHANNEL.getMessages().get(0).index());
        assertSame(ReactionPacket.class, CCNetwork.CHANNEL.getMessages().get(0).type());
        // Client setup: the six renderers.
        assertNotNull(BlockEntityRenderers.getProvider(CCBlockEntities.CHEMICAL_MIXER.get()));
        assertNotNull(BlockEntityRenderers.getProvider(CCBlockEntities.ELECTROLYZER.get()));
        assertNotNull(EntityRenderers.getProvider(CCEntities.DYNAMITE.get()));
        assertNotNull(EntityRenderers.getProvider(CCEntities.URANIUM_ARROW.get()));
        // The context is built with null. The foam and gas cloud providers are actually invoked so
        // that the concrete renderer class can be checked, while the other four are only checked
        // for presence.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(null);
        assertTrue(EntityRenderers.getProvider(CCEntities.FOAM.get()).create(context) instanceof FoamEntityRenderer);
        assertTrue(EntityRenderers.getProvider(CCEntities.GAS_CLOUD.get()).create(context) instanceof NoopRenderer);
        // Expects the loader to have found exactly one JEI plugin.
        assertEquals(1, MOD.jeiPlugins.size());
    }

    @Test
    void creativeTabHasItsTitleIconAndEntriesInOrder() {
        CreativeModeTab tab = CCCreativeTab.CHEMISTRY_TAB.get();
        // The tab's display list is read only after buildContents has been called on it here.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> entries = tab.getDisplayItems();

        assertEquals("Create: Chemistry", tab.getDisplayName().getString());
        assertSame(CCItems.SODIUM.get(), tab.getIconItem().getItem());
        assertEquals(57, entries.size());
        // The count of distinct items equals the list size, so no item appears twice among the 57
        // entries.
        assertEquals(57, entries.stream().map(ItemStack::getItem).distinct().count());
        // Spot checks at indexes 0, 2, 39 and 56 (the last of 57) pin the order of the entries,
        // not just the set.
        assertSame(CCItems.URANIUM_ORE_ITEM.get(), entries.get(0).getItem());
        assertSame(CCItems.RAW_URANIUM.get(), entries.get(2).getItem());
        assertSame(CCItems.CHEMISTRY_TABLET.get(), entries.get(39).getItem());
        assertSame(CCItems.DISTILLER_ITEM.get(), entries.get(56).getItem());
        assertTrue(entries.stream().allMatch(s -> s.getCount() == 1));
    }
}
