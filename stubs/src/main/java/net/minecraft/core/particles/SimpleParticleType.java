// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private final String name;

    public SimpleParticleType(String name) { this.name = name; }
    public SimpleParticleType(boolean overrideLimiter) { this("registered"); }

    @Override public String toString() { return name; }
}
