// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Flies by its motion; hits the first living entity on its path, or a block, then sticks. */
public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        // Spawning 1.52 above the shooter matches the game's eye height less 0.1 only for a
        // standing player.
        m_6034_(shooter.m_20185_(), shooter.m_20186_() + 1.52, shooter.m_20189_());
        setOwner(shooter);
    }

    public void m_36781_(double damage) { baseDamage = damage; }
    public double getBaseDamage() { return baseDamage; }
    public boolean isInGround() { return f_36703_; }

    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) return;
        Vec3 motion = m_20184_();
        double length = motion.length();
        int steps = Math.max(1, (int) Math.ceil(length / 0.25));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = m_20182_().m_82549_(motion.m_82490_((double) i / steps));
            for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, getBoundingBox().inflate(length + 1))) {
                // The owner is never hit, whereas the game spares it only until the arrow has left
                // it.
                if (target != getOwner() && target.getBoundingBox().inflate(0.3).contains(p)) {
                    m_5790_(new EntityHitResult(target));
                    return;
                }
            }
            BlockPos bp = BlockPos.m_274446_(p);
            BlockState state = m_9236_().m_8055_(bp);
            if (state.m_60734_().isSolid() && !state.m_60795_()) {
                m_6034_(p.x, p.y, p.z);
                f_36703_ = true;
                m_20256_(Vec3.ZERO);
                state.m_60734_().m_5581_(m_9236_(), state, new BlockHitResult(p, Direction.UP, bp, false), this);
                return;
            }
        }
        m_6478_(MoverType.SELF, motion);
        m_20256_(motion.m_82490_(0.99).m_82520_(0, -0.05, 0));
    }

    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // Speed below 1 still counts as 1, unlike the game, which multiplies the raw speed; at
        // speed 0.5 with damage 2, this gives 2, not 1.
        int damage = (int) Math.ceil(Math.max(m_20184_().length(), 1.0) * baseDamage);
        target.m_6469_(m_269291_().arrow(), damage);
        m_146870_();
    }

    /** A player touching the arrow once it is in the ground picks it up. */
    public void playerTouch(Player player) {
        // No pickup rule or delay is checked, and arrows in the ground never despawn.
        if (f_36703_ && !m_213877_() && player.m_36356_(m_7941_())) m_146870_();
    }
}
