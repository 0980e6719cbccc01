// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/** A thrown splash potion: falls by its motion and, on landing, posts ProjectileImpactEvent as the game does. */
public class ThrownPotion extends Projectile {
    private ItemStack item = ItemStack.f_41583_;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }

    public ThrownPotion(Level level, double x, double y, double z) {
        this(EntityType.POTION, level);
        m_6034_(x, y, z);
    }

    public void setItem(ItemStack stack) { this.item = stack; }
    public ItemStack m_7846_() { return item; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 next = m_20182_().m_82549_(m_20184_());
        BlockPos below = BlockPos.m_274446_(next);
        if (m_9236_().m_8055_(below).m_60734_().isSolid() && !m_9236_().m_8055_(below).m_60795_()) {
            MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, new BlockHitResult(next, Direction.UP, below, false)));
            m_146870_();
            return;
        }
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82520_(0, -0.05, 0));
    }
}
