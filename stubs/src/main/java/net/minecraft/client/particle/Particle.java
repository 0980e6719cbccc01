// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource f_107223_ = RandomSource.create();
    protected double x, y, z, xd, yd, zd;
    protected int age;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1f, f_107228_ = 1f, f_107229_ = 1f, f_107230_ = 1f;
    protected float bbWidth = 0.6f, bbHeight = 1.8f;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        // Velocities are kept as given, unlike the game, which adds random spread to them.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.f_107225_ = (int) (4.0f / (f_107223_.m_188501_() * 0.9f + 0.1f));
    }

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        if (age++ >= f_107225_) {
            m_107274_();
            return;
        }
        yd -= 0.04 * f_107226_;
        // Moves without block collision or ground slowdown, unlike the game.
        x += xd;
        y += yd;
        z += zd;
        xd *= 0.98;
        yd *= 0.98;
        zd *= 0.98;
    }

    protected void m_107250_(float width, float height) {
        bbWidth = width;
        bbHeight = height;
    }

    public void m_107274_() { removed = true; }
    public boolean isAlive() { return !removed; }
    public float getAlpha() { return f_107230_; }
}
