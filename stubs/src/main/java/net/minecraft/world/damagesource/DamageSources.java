// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource magic = new DamageSource("magic");
    private final DamageSource lightningBolt = new DamageSource("lightningBolt");
    private final DamageSource arrow = new DamageSource("arrow");

    public DamageSource m_269425_() { return magic; }
    public DamageSource magic() { return m_269425_(); }
    public DamageSource m_269548_() { return lightningBolt; }
    public DamageSource arrow() { return arrow; }
}
