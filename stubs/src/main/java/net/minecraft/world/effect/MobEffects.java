// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.effect;

/**
 * Each effect here is only a named object, with none of the category, colour or registration the
 * game gives its effects.
 */
public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect MOVEMENT_SLOWDOWN = f_19597_;
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect CONFUSION = f_19604_;
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect BLINDNESS = f_19610_;
    public static final MobEffect f_19612_ = new MobEffect("hunger");
    public static final MobEffect HUNGER = f_19612_;
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect WEAKNESS = f_19613_;
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect POISON = f_19614_;
    public static final MobEffect f_19615_ = new MobEffect("wither");
    public static final MobEffect WITHER = f_19615_;
}
