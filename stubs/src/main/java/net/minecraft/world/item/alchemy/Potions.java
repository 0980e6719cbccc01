// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion EMPTY = new Potion("empty");
    public static final Potion f_43599_ = new Potion("water");
    public static final Potion f_43600_ = new Potion("mundane");
    public static final Potion f_43601_ = new Potion("thick");
    public static final Potion f_43602_ = new Potion("awkward");
    public static final Potion HEALING = new Potion("healing");
}
