/*
 * Client particle whose constructor randomises several inherited fields and whose tick keeps
 * raising f_107663_ by 0.002 and lowering f_107230_ by 0.005, calling m_107274_ once the latter
 * reaches zero. Provider builds one per request and hands it the SpriteSet it was created with.
 */
package com.lorravan.createchemistry.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

import org.jetbrains.annotations.Nullable;

public class GasParticle extends TextureSheetParticle {

    protected GasParticle(ClientLevel level, double x, double y, double z,
                          double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        // Random draws come from f_107223_: for example, f_107663_ starts between 0.15 and 0.25.
        this.f_107225_ = 60 + this.f_107223_.m_188503_(40);
        this.f_107226_ = -0.005f;
        this.m_107250_(0.3f, 0.3f);
        this.f_107663_ = 0.15f + this.f_107223_.m_188501_() * 0.1f;
        this.f_107227_ = 0.5f + this.f_107223_.m_188501_() * 0.2f;
        this.f_107228_ = 0.8f + this.f_107223_.m_188501_() * 0.2f;
        this.f_107229_ = 0.3f;
        this.f_107230_ = 0.4f;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // From its starting 0.4, f_107230_ reaches zero after about 80 ticks (0.4 / 0.005), by
        // which point f_107663_ has grown by about 0.16.
        this.f_107663_ += 0.002f;
        this.f_107230_ -= 0.005f;
        if (this.f_107230_ <= 0) m_107274_();
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        @Nullable
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            GasParticle particle = new GasParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
            // Each new particle gets the provider's SpriteSet; this method never returns null
            // despite the annotation.
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
