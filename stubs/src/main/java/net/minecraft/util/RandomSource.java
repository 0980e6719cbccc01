// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.util;

import java.util.Random;

/** A seedable random. */
public class RandomSource {
    private final Random random;

    private RandomSource(long seed) { this.random = new Random(seed); }

    public static RandomSource create() { return new RandomSource(System.nanoTime()); }
    public static RandomSource create(long seed) { return new RandomSource(seed); }

    public synchronized void setSeed(long seed) { random.setSeed(seed); }
    public synchronized double m_188500_() { return random.nextDouble(); }
    public synchronized float m_188501_() { return random.nextFloat(); }
    public synchronized int m_188503_(int bound) { return random.nextInt(bound); }
    public synchronized double m_188583_() { return random.nextGaussian(); }
    public int m_216332_(int min, int max) { return min + m_188503_(max - min + 1); }
}
