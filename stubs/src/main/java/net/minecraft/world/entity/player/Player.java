// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final List<Component> messages = new ArrayList<>();
    private boolean shiftKeyDown;
    private float xRot, yRot;

    public Player(EntityType<? extends Player> type, Level level) { super(type, level); }
    public Player(Level level) { this(EntityType.PLAYER, level); }

    public Inventory m_150109_() { return inventory; }
    public Inventory getInventory() { return m_150109_(); }

    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }

    /**
     * Messages are only kept in memory, and getMessages and getChatLines exist only in this stub.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public List<Component> getMessages() { return messages; }
    public List<String> getChatLines() { return messages.stream().map(Component::getString).toList(); }

    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public void setRotation(float xRot, float yRot) {
        this.xRot = xRot;
        this.yRot = yRot;
    }
    /**
     * The 1.62 offset holds for every pose, while the game's eye height drops when crouching.
     */
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20186_() + 1.62, m_20189_()); }
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
